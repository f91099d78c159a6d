/*
 * Business exception that carries an optional code alongside its message. Constructors taking an
 * ICodeMessage copy its code and take its text as the message, formatting it with any arguments
 * given. Constructors taking a string or a cause leave the code unset, and getCode then reports
 * the common failure code instead.
 */
package store.idragon.tool.rest;

import java.text.MessageFormat;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.base.dto.result.DefaultCodeMessage;
import store.idragon.tool.base.dto.result.ICodeMessage;
import store.idragon.tool.base.exception.IDragonException;

/**
 * 业务异常类
 * 
 * <P>
 * BaseRestException在服务器端运行过程中业务逻辑出现异常时主动抛出异常，
 * 并由异常拦截器或调用服务器端的UI侧捕获和拦截并进行业务逻辑的正常处理
 */
public class BaseRestException extends IDragonException {


	/**
	 * 异常编码，用于区分具体异常
	 */
	private String code;

    /**
     * 构造函数，采用异常编码及扩展参数说明异常信息
     * 
     * @param codeMessage
     *            异常编码
     * @param args
     *            异常信息扩展参数
     */
    public BaseRestException(ICodeMessage codeMessage, String... args) {
        // Arguments fill MessageFormat placeholders, so the text "user {0} missing" with argument
        // "42" becomes "user 42 missing". A null codeMessage gives a null message and leaves the
        // code unset.
        super(codeMessage == null ? null : MessageFormat.format(codeMessage.getMessage(), args));
        if (codeMessage != null)
            code = codeMessage.getCode();
    }

	/**
	 * 构造函数，采用异常编码说明异常信息
	 * 
	 * @param codeMessage
	 *            异常编码
	 */
	public BaseRestException(ICodeMessage codeMessage) {
		super(codeMessage == null ? null : codeMessage.getMessage());
		if (codeMessage != null)
			code = codeMessage.getCode();
	}

	/**
	 * 构造函数，采用异常信息说明异常
	 * 
	 * @param message
	 *            异常信息
	 */
	public BaseRestException(String message) {
		super(message);
	}

	/**
	 * 构造函数，采用异常信息及异常对象说明异常
	 * 
	 * @param message
	 *            异常信息
	 * @param cause
	 *            异常对象
	 */
	public BaseRestException(String message, Throwable cause) {
		super(message, cause);
	}

	public BaseRestException(Throwable cause) {
		super(cause);
	}

	/**
	 * 获取异常信息编码
	 * 
	 * @return 异常信息编码
	 */
	@Override
	public String getCode() {
		// The code is blank for the string and Throwable constructors, and for a null codeMessage,
		// so these all report DefaultCodeMessage.COMMON_FAILED.
		if (StringUtils.isBlank(code))
			return DefaultCodeMessage.COMMON_FAILED.getCode();
		return code;
	}

}
