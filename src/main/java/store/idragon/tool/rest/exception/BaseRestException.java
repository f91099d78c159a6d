/*
 * Exception for outward-facing services that carries a result code beside its message, taken from
 * an ICodeMessage when built from one.
 */
package store.idragon.tool.rest.exception;

import java.text.MessageFormat;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.base.dto.result.DefaultCodeMessage;
import store.idragon.tool.base.dto.result.ICodeMessage;
import store.idragon.tool.base.exception.IDragonException;

/**
 * 对外服务的异常类
 *
 */
public class BaseRestException extends IDragonException {

    private String code;

    public BaseRestException(ICodeMessage codeMessage, String... args) {
        // The message is used as a MessageFormat pattern, so a message "{0} not found" with the
        // argument "user" gives "user not found".
        super(MessageFormat.format(codeMessage.getMessage(), args));
        if (null != codeMessage) {
            code = codeMessage.getCode();
        }
    }

    public BaseRestException(ICodeMessage codeMessage) {
        super(codeMessage.getMessage());
        if (null != codeMessage) {
            code = codeMessage.getCode();
        }
    }

    public BaseRestException(String message) {
        super(message);
    }

    public BaseRestException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseRestException(Throwable cause) {
        super(cause);
    }

    public String getCode() {
        // Exceptions built only from a message or a cause have no code, so callers get the common
        // failure code instead.
        if (StringUtils.isBlank(code)) {
            return DefaultCodeMessage.COMMON_FAILED.getCode();
        } else {
            return code;
        }
    }
}
