/*
 * Error codes and messages for this module, each code built by putting a fixed system part in
 * front of the constant's own four digits.
 */
package store.idragon.tool.rest.dto;

import store.idragon.tool.base.dto.result.ICodeMessage;

/**
 * 不同模块之间的返回代码说明
 * <p>
 * 前四个数字代表系统代码，后4个代表错误代码
 *
 */
public enum SystemConfigCodeMessage implements ICodeMessage {
    LOGIN_FAILED("0001", "用户名或密码错误"),
    UN_LOGIN("0002", "用户未登录"),
    OUT_SERVER("0003", "接口暂未提供服务"),
    SYSTEM_CONFIG_FAILED("9999", "系统异常");

    private String code;
    private String message;

    SystemConfigCodeMessage(String code, String message) {
        // For example, UN_LOGIN's 0002 becomes the eight-digit code 01010002.
        this.code = "0101" + code;
        this.message = message;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
