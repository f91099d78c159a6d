// Stand-in for the base library store.idragon.tool.base, which is not to be had here:
// only the members that this library calls.
package store.idragon.tool.base.exception;

import store.idragon.tool.base.dto.result.ICodeMessage;

/**
 * 异常基类，以异常编码及异常信息说明异常
 *
 */
public abstract class IDragonException extends RuntimeException implements ICodeMessage {

    public IDragonException(String message) {
        super(message);
    }

    public IDragonException(String message, Throwable cause) {
        super(message, cause);
    }

    public IDragonException(Throwable cause) {
        super(cause);
    }
}
