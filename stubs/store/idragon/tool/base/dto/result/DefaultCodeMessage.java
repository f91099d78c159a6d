// Stand-in for the base library store.idragon.tool.base, which is not to be had here:
// only the members that this library calls.
package store.idragon.tool.base.dto.result;

/**
 * 通用的返回代码说明
 * <p>
 * 前四个数字代表系统代码，后4个代表错误代码
 *
 */
public enum DefaultCodeMessage implements ICodeMessage {
    COMMON_SUCCESS("0000", "操作成功"),
    COMMON_FAILED("9999", "操作失败");

    private String code;
    private String message;

    DefaultCodeMessage(String code, String message) {
        this.code = "0000" + code;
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
