package cn.priridex.bvnext.common.util;

import android.util.Log;

import cn.priridex.bvnext.module.appointment.activity.TimeZoneModal;
import cn.priridex.bvnext.module.appointment.activity.XMLContentHandler;

import com.prj.sdk.app.AppContext;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * @Description 获取时区
 */


public class TimeZoneUtil {

    /**
     * Lazy singleton without a lock. loadData runs on first access.
     */
    public static TimeZoneUtil timeZoneUtil;
    private List<TimeZoneModal> timezoneXMLList;
    private Map<String, String> timeZoneMap = new LinkedHashMap<String, String>();
    private TimeZoneModal defaultTimezone;

    /**
     * 从xml文件中读取所有国家地区的时区，并存入到list中
     */
    public void loadData() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = null;
        try {
            parser = factory.newSAXParser();
            XMLContentHandler handler = new XMLContentHandler();
            // Needs AppContext.mMainContext to be set before the first call.
            parser.parse(AppContext.mMainContext.getAssets().open("timezone.xml"), handler);
            timezoneXMLList = handler.getTimeZones();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static TimeZoneUtil getTimeZoneUtil() {
        if (timeZoneUtil == null) {
            timeZoneUtil = new TimeZoneUtil();
            timeZoneUtil.loadData();
        }
        return timeZoneUtil;
    }


    /**
     * The offset includes DST when the zone is in DST right now. Hours and minutes are both shown,
     * so 19,800,000 ms (5.5 h) shows "GMT+5:30". For CN names, the last
     * character, expected to be ")", is replaced by the offset plus ")".
     */
    private String getTimeZoneName(TimeZoneModal timeZoneModal, boolean isCN) {
        //xml中读出的Name数据后面是没有gmt偏移的，想要显示出来，则要通过Id读取中api获得
        //['when': in the given time zone]
        int offsetInMilis = TimeZone.getTimeZone(timeZoneModal.getId()).getRawOffset();

        //now s using to check whether in the daylightTime ['when': the same time zoom]
        if (TimeZone.getTimeZone(timeZoneModal.getId()).inDaylightTime(new Date())) {
            offsetInMilis = offsetInMilis + TimeZone.getTimeZone(timeZoneModal.getId()).getDSTSavings();
        }
        //transfer the offset in milliseconds into hours
        long hours = Math.abs(TimeUnit.HOURS.convert(offsetInMilis, TimeUnit.MILLISECONDS));
        long minutes = Math.abs(TimeUnit.MINUTES.convert(offsetInMilis, TimeUnit.MILLISECONDS)) % 60;
        // The sign comes from the offset itself. Zero gives "GMT+0:00".
        String hoursStr = "GMT" + ((offsetInMilis >= 0) ? "+" : "-") + hours + ":" + (minutes < 10 ? "0" : "") + minutes;
        String Name = "";
        if (isCN) {
            Name = timeZoneModal.getName().substring(0, timeZoneModal.getName().length() - 1) + hoursStr + ")";
        } else {
            Name = timeZoneModal.getId() + "(" + hoursStr + ")";
        }
        return Name;
    }

    /**
     * 获取时区id到显示名称的映射
     *
     * @return id -> Displayed Name
     */
    public Map<String, String> getTimeZoneMap() {
        // Rebuilt on every call, in XML order. Callers get the shared field, which the next call
        // clears.
        timeZoneMap.clear();
        //No need getTimeZone from Api
        if (timezoneXMLList != null) {
            for (TimeZoneModal timeZoneModal : timezoneXMLList) {
                TimeZoneModal tm = new TimeZoneModal(timeZoneModal.getId(), getTimeZoneName(timeZoneModal, LocalUtil.isLanguageZH()));
                timeZoneMap.put(tm.getId(), tm.getName());
            }
        }
        return timeZoneMap;

    }

    /**
     * A default zone missing from the XML gets "()" appended, so the CN branch of getTimeZoneName
     * trims to "Name(GMT+h:mm)".
     */
    public void initDefaultTimezone() {
        TimeZone timeZone = TimeZone.getDefault();
        getTimeZoneMap();
        if (timeZoneMap.containsKey(timeZone.getID())) {
            defaultTimezone = new TimeZoneModal(timeZone.getID(), timeZoneMap.get(timeZone.getID()));
        } else {
            defaultTimezone = new TimeZoneModal(timeZone.getID(), timeZone.getDisplayName() + "()");
            defaultTimezone.setName(getTimeZoneName(defaultTimezone, LocalUtil.isLanguageZH()));
        }
        Log.e("默认时区为", defaultTimezone.getId() + defaultTimezone.getName());
    }

    /**
     * initDefaultTimezone() must run first, or defaultTimezone is null.
     */
    public String getDefaultTimeZoneName() {
        return defaultTimezone.getName();
    }

    public String getDefaultTimeZoneId() {
        return defaultTimezone.getId();
    }

    /**
     * 获取UTC时区的偏移量而非时间
     */
    public static String getUTCTimeOffsetStr() {
        // Raw offset only, ignoring DST. Formatting as a UTC time keeps the minutes: 19,800,000 ms
        // gives "UTC+05:30", and -12,600,000 gives "UTC-03:30".
        int localUTCTimeOffsetInt = TimeZone.getDefault().getRawOffset();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");//the getRawOffset method return milliseconds
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (localUTCTimeOffsetInt >= 0) {
            return "UTC+" + sdf.format(new Date(localUTCTimeOffsetInt));
        } else {
            // The value is widened to long before negating.
            return "UTC-" + sdf.format(new Date(-(long) localUTCTimeOffsetInt));
        }
    }

}
