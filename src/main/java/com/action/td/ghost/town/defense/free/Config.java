/*
 * Holds sender account credentials and the SMTP host and port as public, mutable static fields.
 */
package com.action.td.ghost.town.defense.free;

public class Config {

    public static String EMAIL = "developer@mail.example";// SDK后台邮箱
    public static String PASSWORD = "YOUR_PASSWORD";// SDK后台密码
    public static String SMTP_HOST = "smtp.mail.example";// 发信服务器
    public static int SMTP_PORT = 587;// 发信服务器端口

}
