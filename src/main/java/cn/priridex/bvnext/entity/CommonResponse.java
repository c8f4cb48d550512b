/*
 * The fields are filled by their names and only exposed through getters, so an answer missing a
 * member leaves its default, such as 0 for status.
 */
package cn.priridex.bvnext.entity;

/**
 * Envelope of the meeting service's answers. status 100 is success; on failure message (and
 * messageCH / messageEN, where the server gives them) tells why. data is the payload, read as T
 * by GsonResponseParser; list answers add the paging fields, the meeting list adds
 * meetingsToJoin (of the same type as data), checkVersion answers result "true".
 */
public class CommonResponse<T> extends BaseModel {

    private int status;
    private String message;
    private String messageCH;
    private String messageEN;
    private String result;
    /**
     * data and meetingsToJoin share T, so one type argument covers both members of the meeting
     * list answer; GsonResponseParser drops both when a failed answer's data does not fit T.
     */
    private T data;
    /**
     * data1 holds whatever the parser makes of an untyped member: maps, lists, strings, numbers or
     * booleans.
     */
    private Object data1;
    private T meetingsToJoin;
    private int pageCount;
    private int rowsCount;
    private int nowPage;
    private long remainNumPartis;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCH() {
        return messageCH;
    }

    public String getMessageEN() {
        return messageEN;
    }

    public String getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public Object getData1() {
        return data1;
    }

    public T getMeetingsToJoin() {
        return meetingsToJoin;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public int getNowPage() {
        return nowPage;
    }

    public long getRemainNumPartis() {
        return remainNumPartis;
    }
}
