/*
 * Read from the icon lookup answer by field name; either field is null when the answer omits it.
 */
package cn.priridex.bvnext.im.activity.presenter;

import cn.priridex.bvnext.entity.BaseModel;

/**
 * The nickname and avatar of an IM account, as the icon lookup returns them.
 */
public class ImIconModel extends BaseModel {

    private String nickName;
    private String imgFile;

    public String getNickName() {
        return nickName;
    }

    public String getImgFile() {
        return imgFile;
    }
}
