/*
 * Static helpers used across the app: spinner adapters built on the platform's simple spinner
 * layouts, a request map filled with device fields, a one-button message dialog, small string and
 * paging checks, and a decimal input filter. The methods keep no state and do not call each other;
 * each reads only its arguments and fixed constants.
 */
package com.velsanex.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.widget.ArrayAdapter;

import com.cn.melvitix.core.io.Logger;
import com.cn.melvitix.core.io.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppUtils {

    /**
     * The closed row and the dropdown rows use the platform's built-in simple spinner layouts. The
     * list overload below does the same for any element type and shows each element's toString().
     */
    public static ArrayAdapter<String> createSpinnerAdapter(Context context, String[] labelArray) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, labelArray);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return spinnerAdapter;
    }

    public static <T> ArrayAdapter<T> createSpinnerAdapter(Context context, List<T> labelList) {
        ArrayAdapter<T> spinnerAdapter = new ArrayAdapter<T>(context,
                android.R.layout.simple_spinner_item, labelList);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return spinnerAdapter;
    }

    /**
     * Writes into the caller's map and returns that same map, overwriting any existing values for
     * these keys. "Channel" and "CHANNEL" are distinct keys, and both are set.
     */
    public static Map<String, String> fillDeviceParams(Activity act, Map<String, String> params) {
        params.put("Imei", ScreenUtils.getImei(act));
        params.put("Os", "Android");
        params.put("DeviceName", ScreenUtils.getDeviceName());
        params.put("AppType", "1");
        params.put("Channel", "1");
        params.put("CHANNEL", "1");
        return params;
    }

    public static void showMessage(Activity activity, String msg) {
        // The button and title texts are fixed escaped constants, and null is passed as the
        // dialog's listener.
        DialogUtils.showSingleButtonDialog(activity, "\u786e\u5b9a", "\u63d0\u793a", msg, null);
    }

    public static boolean matchesRegex(String input, String regex) {
        // String.matches needs the whole input to match, so "12a" against "\\d+" is false; a null
        // input throws.
        return input.matches(regex);
    }

    public static boolean isMunicipality(String areaName) {
        // Returns true only for these four fixed names. A null argument falls to the else branch,
        // because equals is called on the literal.
        if ("\u5317\u4eac".equals(areaName)) {
            return true;
        } else if ("\u4e0a\u6d77".equals(areaName)) {
            return true;
        } else if ("\u5929\u6d25".equals(areaName)) {
            return true;
        } else if ("\u91cd\u5e86".equals(areaName)) {
            return true;
        } else {
            return false;
        }
    }

    public static void logList(String tag, ArrayList<String> list) {
        // Writes one log line per element, and each line holds the tag and the whole list.
        for (String string : list) {
            Logger.info("AAAAAA", "[ " + tag + " ]=========" +  list);
        }
    }

    public static boolean isLengthInRange(String str, int min, int max) {
        // Both bounds are inclusive, so "abc" with 3 and 5 passes.
        return str.length() >= min && str.length() <= max;
    }

    public static InputFilter createDecimalFilter(int intCount, int decCount) {
        // Lets callers outside this package get the package-private filter.
        return new DecimalInputFilter(intCount, decCount);
    }

    public static int pageCount(int totalCount, int pageSize) {

        // Ceiling division: 25 items at 10 per page give 2 with remainder 5, so 3 pages, while 20
        // items give exactly 2. A pageSize of zero throws ArithmeticException.
        int pageCount = totalCount / pageSize;
        int mod = totalCount % pageSize;
        if(mod != 0){
            pageCount = pageCount+1;
        }
        // An empty result still counts as one page.
        if(totalCount == 0){
            pageCount = 1;
        }
        return pageCount;
    }

    public static String getChannelName(int channel) {
        String retString = "";

        // Checks the Constant fields in order, so if two constants share a value the first branch
        // wins. Unknown channels give an empty string.
        if (channel == Constant.channelOfficialSite) {
            retString = "Official Website";
        } else if (channel == Constant.channelWandoujia) {
            retString = "WanDouJia Market";
        } else if (channel == Constant.channel91) {
            retString = "91 Market";
        } else if (channel == Constant.channel360) {
            retString = "360 Market";
        } else if (channel == Constant.channelId) {
            retString = "Tencent Market";
        } else {
            retString = "";
        }

        return retString;
    }

}
