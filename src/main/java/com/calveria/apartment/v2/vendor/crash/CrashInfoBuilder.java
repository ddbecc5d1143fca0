package com.calveria.apartment.v2.vendor.crash;

import android.content.Context;
import android.os.Build;

import com.calveria.common.util.SystemUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 组装崩溃信息：应用版本、设备信息和异常堆栈，用于上报错误日志
 */
public class CrashInfoBuilder {

    private final Context context;

    public CrashInfoBuilder(Context context) {
        this.context = context;
    }

    public String buildCrashInfo(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        printer.println("versionName: " + SystemUtils.getVersionName(context));
        printer.println("versionCode: " + SystemUtils.getVersionCode(context));
        printer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL);
        printer.println("system: Android-" + Build.VERSION.RELEASE);
        printer.println();
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
