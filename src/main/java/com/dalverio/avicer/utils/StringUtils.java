/*
 * Small static helpers for text checks, display formatting of phones, money and times, decimal
 * arithmetic and HTML cleaning. None of them keeps state; only isLogined reads stored data,
 * through SPUtil and the application context.
 */
package com.dalverio.avicer.utils;

import android.text.TextUtils;

import com.dalverio.avicer.base.MyApp;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串、金额、手机号等工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Blank text and the literal four-letter string "null" both count as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 已登录：存有 Token
     */
    public static boolean isLogined() {
        return !TextUtils.isEmpty(SPUtil.getToken(MyApp.getContext()));
    }

    /**
     * 11位，1开头
     */
    public static boolean validatePhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 同时含字母和数字，且只含字母和数字
     */
    public static boolean isLetterDigit(String str) {
        // The lookaheads require at least one digit and one letter: "abc123" passes, while "abc"
        // and "abc-1" fail.
        return str != null && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+$");
    }

    /**
     * 138****0000
     */
    public static String formatMobile(String mobile) {
        // Input shorter than 11 characters comes back unchanged. For "13812345678" the result is
        // "138****5678", and longer input keeps everything from index 7 on.
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static String formatPhone(String phone) {
        return formatMobile(phone);
    }

    /**
     * 图片地址以逗号连接
     */
    public static String formatPicsList(List<String> pics) {
        return TextUtils.join(",", pics);
    }

    /**
     * 正则第一组的所有匹配
     */
    public static List<String> getSubUtil(String soap, String rgex) {
        List<String> list = new ArrayList<>();
        if (soap == null) {
            return list;
        }
        // The pattern needs a capturing group, since each find adds group 1; for example a(\d) on
        // "a1a2" gives [1, 2].
        Matcher m = Pattern.compile(rgex).matcher(soap);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    /**
     * 评价筛选标题：0全部 1好评 2中评 3差评 4有图
     */
    public static String getCommentNum(int type, String num) {
        String[] names = {"全部", "好评", "中评", "差评", "有图"};
        // A type outside 0 to 4 gives no label: (5, "3") gives "(3)", and (1, null) gives "好评(0)".
        String name = type >= 0 && type < names.length ? names[type] : "";
        return name + "(" + (isEmpty(num) ? "0" : num) + ")";
    }

    /**
     * 秒数转为 时:分:秒
     */
    public static String getTime(int second) {
        int s = Math.max(second, 0);
        // 3725 seconds gives 01:02:05. Negative input shows 00:00:00, and hours past 99 widen the
        // field.
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * 万元以上以“万”显示
     */
    public static String getWanPrice(double price) {
        if (price >= 10000) {
            // 12345 gives "1.23万", while 9999.5 gives "9999.50" with no unit.
            return money(price / 10000) + "万";
        }
        return money(price);
    }

    /**
     * 价格以“万元”显示
     */
    public static String getWanYPrice(double price) {
        if (price >= 10000) {
            return money(price / 10000) + "万元";
        }
        return money(price) + "元";
    }

    public static boolean isIntegerForDouble(double obj) {
        // The 1e-10 tolerance lets a sum such as 0.1 + 0.2 - 0.3 count as whole.
        return Math.abs(obj - Math.rint(obj)) < 1e-10;
    }

    /**
     * 两位小数
     */
    public static String money(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * 整数不带小数，否则两位小数
     */
    public static String showMoney(double price) {
        // 12.0 shows "12", and 12.5 shows "12.50".
        return isIntegerForDouble(price) ? String.valueOf((long) Math.rint(price)) : money(price);
    }

    public static double add(double v1, double v2) {
        // BigDecimal.valueOf works from the shortest decimal text of each double, so 0.1 + 0.2
        // returns 0.3 rather than 0.30000000000000004.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double numberSub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 按折扣比例计算优惠金额，保留两位小数
     */
    public static double countPrice(double amount, double rate) {
        // An amount of 99.99 at rate 0.15 is 14.9985, which rounds half-up to 15.0.
        return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(rate))
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * A user's HTML body without script, event handlers or script links, for the web views that
     * give their own script a bridge to the app. Text, pictures, videos, links and inline styles
     * stay as written; null stays null.
     */
    public static String safeHtml(String html) {
        // Starts from jsoup's relaxed list, then also keeps video and source tags with their
        // playback attributes, plus a style attribute on every tag.
        Safelist safelist = Safelist.relaxed().addTags("video", "source")
                .addAttributes("video", "src", "controls", "poster").addAttributes("source", "src", "type")
                .addAttributes(":all", "style");
        // Pretty printing is off, so the cleaned body keeps its own whitespace and line breaks.
        return html == null ? null : Jsoup.clean(html, "", safelist, new Document.OutputSettings().prettyPrint(false));
    }
}
