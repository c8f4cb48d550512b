/*
 * Sends every HTTP call of the app through one static dispatcher. A caller passes a numeric
 * endpoint id, its request parameters, a tag and a StringCallback, and request picks the HTTP
 * method and URL path for that id. Almost every URL is built from
 * UserCache.getInstance().getBaseUrl() plus a fixed path. That base URL is read again on each
 * call, so the request uses whatever UserCache returns at that moment. The request is built with
 * OkHttpUtils and run asynchronously, and its outcome reaches the caller only through the
 * callback. The class keeps no state of its own.
 */
package cn.priridex.bvnext.common.util;

import cn.priridex.bvnext.application.UserCache;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Has no fields and only the static request method, so callers use it without creating an
 * instance.
 */
public class HttpConnectUtil {

    /**
    request 接口请求

    @param tag 当前请求的tag
    @param params 请求参数
    @param id 接口编号，决定请求地址与请求方式
    @param callback 请求回调
    */
    public static void request(String tag, Map<String,String> params, int id, StringCallback callback){
        // 只记录参数名，避免密码、验证码等敏感值写入日志
        Logutil.logi("HttpConnectUtil" , "request 接口请求参数 " + (params == null ? null : params.keySet()));
        // Ids are not contiguous and the cases are not in numeric order (18 comes before 17, and
        // 61, 63, 53 and 52 follow 66). Label order does not change which branch runs. When adding
        // an endpoint, choose an id not already used here, because Java rejects duplicate case
        // labels at compile time.
        switch (id){
            case 1://登录
                // GET cases pass params through OkHttpUtils.get(), which appends them to the URL
                // as a query string. POST cases like this one send them as a form body. The tag
                // lets the caller cancel every request carrying that tag through OkHttpUtils. The
                // id is handed back to the callback, so one callback can serve several endpoints
                // and tell their replies apart. Example: request(tag, params, 1, cb) posts to the
                // base URL plus "/appapi/login", and cb later receives id 1 with the response.
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/login").params(params).id(id).build().execute(callback);
                break;
            case 2://查询会议信息
                // Moving a case between get() and post() changes where the parameters travel, so
                // each case has to use the method its server path expects.
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getConfBymeetingNumber").params(params).id(id).build().execute(callback);
                break;
            case 3://查询用户所有会议
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getConfsByLoginNameAndTime").params(params).id(id).build().execute(callback);
                break;
            case 4://查询会议室
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getRoomsByLoginName").params(params).id(id).build().execute(callback);
                break;
            case 5://通过会议室查询会议
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getConfsByRoomId").params(params).id(id).build().execute(callback);
                break;
            case 6://查询会议室及会议
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getRoomsAndConfs").params(params).id(id).build().execute(callback);
                break;
            case 7://创建会议室
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/creatRoom").params(params).id(id).build().execute(callback);
                break;
            case 8://查询会议室最大与会方数
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getRoomNumParties").params(params).id(id).build().execute(callback);
                break;
            case 9://预约会议
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/confReservation").params(params).id(id).build().execute(callback);
                break;
            case 10://创建共享用户会议
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/shareUserconfReservation").params(params).id(id).build().execute(callback);
                break;
            case 11://查询推荐会议室列表
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getRecommendRooms").params(params).id(id).build().execute(callback);
                break;
            case 12://修改会议信息
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/confModify").params(params).id(id).build().execute(callback);
                break;
            case 13://取消会议
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/cancelConf").params(params).id(id).build().execute(callback);
                break;
            case 14://修改个人信息
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/modifyUserInfo").params(params).id(id).build().execute(callback);
                break;
            // Listed ahead of case 17. A switch matches by value, so the order has no effect.
            case 18://获取邮箱账户信息
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getEmailInfo").params(params).id(id).build().execute(callback);
                break;
            case 17://获取短信账户信息
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getSMSInfo").params(params).id(id).build().execute(callback);
                break;
            case 20://发送反馈信息
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/sendFeedBackInfo").params(params).id(id).build().execute(callback);
                break;
            case 21://共享用户会议修改
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/shareconfModify").params(params).id(id).build().execute(callback);
                break;
            case 22://zs会议修改
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/zsconfModify").params(params).id(id).build().execute(callback);
                break;
            case 23://检查app版本
                // This path sits under "/clientapi" instead of "/appapi", but it still starts from
                // the same base URL.
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/clientapi/checkVersion").params(params).id(id).build().execute(callback);
               break;
            case 24://登录
                // Ids 1, 24 and 40 each post to a different login path ("/appapi/login",
                // "/appapi/authlogin", "/appapi/loginforAD"), so the id the caller passes selects
                // which login endpoint is used.
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/authlogin").params(params).id(id).build().execute(callback);
                break;
            case 25:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getEmailInfoandAccountAbility").params(params).id(id).build().execute(callback);
                break;
            case 26:
                // This is the only case whose URL does not come from UserCache. It posts to a
                // fixed absolute address, so changing the base URL does not move this request.
                OkHttpUtils.post().tag(tag).url("https://api.meeting-service.example/appsso").params(params).id(id).build().execute(callback);
                break;
            case 27:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getConfRemaindTime").params(params).id(id).build().execute(callback);
                break;
            case 32:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/inviteBvRooms").params(params).id(id).build().execute(callback);
                break;
            case 33:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getBVRoomsByConfNo").params(params).id(id).build().execute(callback);
                break;
            case 34:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getInvitedBvRooms").params(params).id(id).build().execute(callback);
                break;
            case 35:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/deleteBvRooms").params(params).id(id).build().execute(callback);
                break;
            case 36:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getAllBVRoomsByRoomid").params(params).id(id).build().execute(callback);
                break;
            case 37:
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getAvailableRooms").params(params).id(id).build().execute(callback);
                break;
            case 38:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/checkIstimeOn").params(params).id(id).build().execute(callback);
                break;
            case 40:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/loginforAD").params(params).id(id).build().execute(callback);
                break;
            case 41:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getImContacts").params(params).id(id).build().execute(callback);
                break;
            case 42:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getImIcon").params(params).id(id).build().execute(callback);
                break;
            case 43://修改共享即开会议
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/shareOpeningconfModify").params(params).id(id).build().execute(callback);
                break;
            case 44:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getReMainNumPartis").params(params).id(id).build().execute(callback);
                break;
            case 45:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/checkSiteSignAD").params(params).id(id).build().execute(callback);
                break;
            case 46:
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/saveEventLog").params(params).id(id).build().execute(callback);
                break;
            case 47://会议开始前剩余时长
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getConfRemaindTimeBf").params(params).id(id).build().execute(callback);
                break;
            case 48://获取子部门列表
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getChildDeptList").params(params).id(id).build().execute(callback);
                break;
            case 55://添加邀请人
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/addInviters").params(params).id(id).build().execute(callback);
                break;
            case 56://与会人信息接口
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getAttendeeList").params(params).id(id).build().execute(callback);
                break;
            case 57://手机号查询用户是否绑定
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getBindUserByMobile").params(params).id(id).build().execute(callback);
                break;
            case 58://发送验证码
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/sendSmsByPhone").params(params).id(id).build().execute(callback);
                break;
            case 59://校验验证码
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/checkSmsCodeByPhone").params(params).id(id).build().execute(callback);
                break;
            case 60://重置密码
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/resetPassword").params(params).id(id).build().execute(callback);
                break;
            case 611://绑定手机号
                // 611 is its own id, separate from 61 further down, which posts to a different
                // path. Passing 61 never reaches this branch.
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/bindMobile").params(params).id(id).build().execute(callback);
                break;
            case 65://获取国家码
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getAllCountryCode").params(params).id(id).build().execute(callback);
                break;
            case 66://按用户和站点获取登录信息
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getLoginInfoByUserAndSite").params(params).id(id).build().execute(callback);
                break;
            case 61://按会议号获取会议信息
                // Reached only by id 61. The mobile-binding call uses id 611.
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getConfInfoBymeetingNumber").params(params).id(id).build().execute(callback);
                break;
            case 63://剩余可使用与会方接口
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getConfReMainNumPartis").params(params).id(id).build().execute(callback);
                break;
            case 53://搜索联系人
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/searchContacts").params(params).id(id).build().execute(callback);
                break;
            case 52://分页获取联系人信息
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getImContactsByPage").params(params).id(id).build().execute(callback);
                break;
            case 70://修改用户信息
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/modifyUserInfoStrict").params(params).id(id).build().execute(callback);
                break;
            case 71://上传日志
                OkHttpUtils.post().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/uploadUserLog").params(params).id(id).build().execute(callback);
                break;
            case 72://获取授权登录配置
                // Uses GET under "/ssoapi/v1" on the same base URL, unlike the "/appapi" paths
                // around it.
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/ssoapi/v1/authconfig").params(params).id(id).build().execute(callback);
                break;
            case 73://获取app配置信息
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getAppConfiguration").params(params).id(id).build().execute(callback);
                break;
            case 74: //获取可用的预订时间点
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getAvailableTimePoints").params(params).id(id).build().execute(callback);
                break;
            case 75://查询用户所有会议
                // Ids 75 and 3 both use GET but reach different paths
                // ("getConfsByLoginNameAndTime2" versus the path without the suffix), so the two
                // ids are not interchangeable.
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/getConfsByLoginNameAndTime2").params(params).id(id).build().execute(callback);
                break;
            case 76://查询用户是否有会议室
                OkHttpUtils.get().tag(tag).url(UserCache.getInstance().getBaseUrl()+"/appapi/hasBVRooms").params(params).id(id).build().execute(callback);
                // This is the last case, and the switch has no default branch. For any id not
                // listed, such as 15 or 39, the method returns without sending anything, so the
                // callback is never called and the caller gets no error.
                break;
        }
    }
}
