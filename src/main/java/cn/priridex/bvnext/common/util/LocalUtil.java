/*
 * Reports whether the device language is Chinese, and puts an input filter on an EditText that
 * rejects inserted text containing any of a fixed set of punctuation characters, showing a
 * caller-supplied toast message instead.
 */
package cn.priridex.bvnext.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.prj.sdk.app.AppContext;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//本地类
public class LocalUtil {

    /**
     * 获取系统当前语言返回是否zh
     *
     * @return 当前语言是否为中文
     */
    public static boolean isLanguageZH() {
        //获取系统当前语言
        Locale locale = AppContext.mMainContext.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Only the locale's language code is checked, not the country, so zh_CN and zh_TW both
        // give true and "en" gives false.
        if (language.endsWith("zh")){
            return true;
        }else {
            return false;
        }
    }



    public static void setEditTextInhibitInputSpacchat(EditText editText,String iputRestrict) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "会议主题不能包含\\ / : * ? \" < > |等特殊字符！";
                }
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any filter already on the EditText, such
        // as a length limit, is removed.
        editText.setFilters(new InputFilter[] { new InputFilter() {   //过滤 特殊字符
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat="[-\\/:;()$\\\\,?!'。！，《》{}？|、+~#%=*^&\"]";//定义正则表达式
                Pattern p = Pattern.compile(speChat);
                Matcher m = p.matcher(source.toString());
                // The pattern is tested against each inserted chunk as a whole. If any character
                // in it matches, returning "" drops the entire chunk, so pasting "ab#c" inserts
                // nothing. Returning null keeps the input unchanged.
                if (m.find()) {
                    ToastUtil.show(iputRestrict);
                    return "";
                }
                return null;
            }
        }});
    }





}
