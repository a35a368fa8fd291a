package com.ng.erp.util;

import com.ng.erp.http.HttpInterface;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 通用工具: 请求参数加密, 手机号和密码格式校验
 */
public class CommonUtil {

    // 版本号 (TestGet 随请求一起发送)
    public static String versionCode = "1.0.0.0";

    // 大陆手机号: 1 开头, 第二位 3-9, 共 11 位数字
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    // 密码: 只含字母和数字, 且两者都要有; 长度 8-20 由调用方另行检查
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$");

    /**
     * 参数加签并 3DES 加密, 结果作为表单字段 params 发送 (同 HttpInterface.ECDEPost)
     */
    public static String ECDEPost(HashMap<String, String> StringMap) {
        return HttpInterface.ECDEPost(StringMap);
    }

    public static boolean checkPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean regexName(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }
}
