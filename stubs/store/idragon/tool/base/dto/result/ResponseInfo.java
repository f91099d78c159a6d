// Stand-in for the base library store.idragon.tool.base, which is not to be had here:
// only the members that this library calls.
package store.idragon.tool.base.dto.result;

import java.io.Serializable;

/**
 * 服务返回的统一信息体
 *
 * @param <T> 业务返回数据类型
 */
public class ResponseInfo<T> implements Serializable {

    private String code;
    private String message;
    private T data;

    /**
     * 成功，无业务数据
     */
    public ResponseInfo() {
        this(DefaultCodeMessage.COMMON_SUCCESS);
    }

    /**
     * 成功，携带业务数据
     *
     * @param data 业务返回数据
     */
    public ResponseInfo(T data) {
        this();
        this.data = data;
    }

    /**
     * @param code    返回代码
     * @param message 提示信息
     */
    public ResponseInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * @param codeMessage 返回代码及其说明
     */
    public ResponseInfo(ICodeMessage codeMessage) {
        this(codeMessage.getCode(), codeMessage.getMessage());
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
