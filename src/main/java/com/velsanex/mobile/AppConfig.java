/*
 * Holds the app-wide DEBUG switch, which is set to true.
 */
package com.velsanex.mobile;

/**
 * 配置文件
 */
public final class AppConfig {
    public static final boolean DEBUG = true;

    public AppConfig() {

    }


}
