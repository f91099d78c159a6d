/*
 * Builds the ResponseInfo envelopes that handlers return to the UI. Success helpers wrap optional
 * data or a message and can clear the message. Failure helpers choose a code and message, falling
 * back to DefaultCodeMessage.COMMON_FAILED when none is usable. The throwFailed methods raise
 * BaseRestException instead of returning. outInfoWithResponse writes a failure envelope as JSON
 * straight to a servlet response.
 */
package store.idragon.tool.rest;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.base.dto.result.DefaultCodeMessage;
import store.idragon.tool.base.dto.result.ICodeMessage;
import store.idragon.tool.base.dto.result.ResponseInfo;

/**
 * 工具类，用于处理服务器端的返回结果数据以标准形式进行包装，返回至UI侧， 以通过统一形式进行业务处理
 * @see ResponseInfo
 */
public class ResultUtils {
	private static final Logger logger = LoggerFactory.getLogger(ResultUtils.class);

	/**
	 * 返回正确解析，并携带业务返回数据
	 * 
	 * @param data
	 *            业务返回数据
	 * @return 业务返回信息对象
	 */
	public static <T> ResponseInfo<T> okData(T data) {
		return new ResponseInfo<T>(data);
	}

	/**
	 * 正确解析，且调用过程中无需返回业务数据
	 * 
	 * @return 业务返回信息对象
	 */
	public static <T> ResponseInfo<T> ok() {
		return new ResponseInfo<T>();
	}

	/**
	 * 返回正确解析，但无任何提示消息
	 * 
	 * @return 业务返回信息对象
	 */
	public static <T> ResponseInfo<T> okWithNoMessage() {
		ResponseInfo<T> result = ResultUtils.ok();
		// Clears whatever message the no-argument ResponseInfo constructor sets, keeping the rest
		// of the success envelope.
		result.setMessage(null);
		return result;
	}

	/**
	 * 返回正确解析，并携带业务返回数据，但无任何提示消息
	 * 
	 * @param data
	 *            业务返回数据
	 * @return 业务返回信息对象
	 */
	public static <T> ResponseInfo<T> okDataWithNoMessage(T data) {
		ResponseInfo<T> result = ResultUtils.okData(data);
		result.setMessage(null);
		return result;
	}

	/**
	 * 正确解析，需返回信息提示给UI侧
	 * 
	 * @param msg
	 *            自定义提示信息
	 * @return 业务返回信息对象
	 */
	public static <T> ResponseInfo<T> ok(String msg) {
		return new ResponseInfo<T>(DefaultCodeMessage.COMMON_SUCCESS.getCode(),
				msg);
	}

	/**
	 * 业务调用失败，并携带错误信息
	 * 
	 * @param msg
	 *            错误信息
	 * @return 业务返回信息对象
	 */
	public static <T> ResponseInfo<T> failed(String msg) {
		// The code is left null; failed(ICodeMessage) also takes this path when a code is blank
		// but a message exists.
		return new ResponseInfo<T>(null, msg);
	}

	/**
	 * 业务调用失败，并采用编码信息提示错误信息
	 * 
	 * @param errMsg
	 *            错误编码
	 * @return 业务返回信息对象
	 */
	public static <T> ResponseInfo<T> failed(ICodeMessage errMsg) {
		// Cases: null becomes COMMON_FAILED. A blank code with message "disk full" goes to
		// failed("disk full") and gets a null code. A blank code with a blank message falls back
		// to COMMON_FAILED. Any other input is wrapped whole.
		if (errMsg == null)
			errMsg = DefaultCodeMessage.COMMON_FAILED;
		if (StringUtils.isBlank(errMsg.getCode())) {
			if (!StringUtils.isBlank(errMsg.getMessage())) {
				return failed(errMsg.getMessage());
			} else {
				errMsg = DefaultCodeMessage.COMMON_FAILED;
			}
		}

		return new ResponseInfo<T>(errMsg);
	}

	/**
	 * 通过抛出异常信息，进行数据响应
	 *  @param throwable 异常信息
	 * @return 业务返回消息体
	 */
	public static <T> ResponseInfo<T> failedWithThrowable(Throwable throwable) {
		// A BaseRestException is passed as an ICodeMessage whose getCode already falls back to the
		// COMMON_FAILED code. Other throwables are wrapped first, so they get that code too.
		if (throwable instanceof BaseRestException) {
			return failed((BaseRestException) throwable);
		} else {
			return failed(new BaseRestException(throwable));
		}
	}

	/**
	 * 抛出IDragonException，若提供了ICodeMessage信息，则以针对其中的编码进行映射.
	 *
	 * @param errMsg 错误编码信息
	 * @param args   异常信息扩展参数，例如提供了错误提示信息中存在占位参数
	 */
	public static void throwFailed(ICodeMessage errMsg, String... args) {
		// A null errMsg is replaced with COMMON_FAILED before formatting, so args are applied to
		// the common failure text.
		if (errMsg == null)
			errMsg = DefaultCodeMessage.COMMON_FAILED;
		throw new BaseRestException(errMsg, args);
	}

	/**
	 * 抛出IDragonException，若提供了ICodeMessage信息，则以针对其中的编码进行映射
	 * 
	 * @param errMsg
	 *            错误编码信息
	 */
	public static void throwFailed(ICodeMessage errMsg) {
		if (errMsg == null)
			errMsg = DefaultCodeMessage.COMMON_FAILED;
		throw new BaseRestException(errMsg);
	}

	/**
	 * 抛出IDragonException，若提供了ICodeMessage信息，则以针对其中的编码进行映射
	 */
	public static void throwFailed() {
		// A literal null resolves to the single-argument overload rather than the varargs one, and
		// that overload substitutes COMMON_FAILED.
		throwFailed(null);
	}

    /**
     * 通过ServletResponse对象直接输出信息的控制方式
     *
     * @param response WEB中的响应对象
     * @param errMsg 错误编码信息
     */
    public static void outInfoWithResponse(ServletResponse response, ICodeMessage errMsg) throws IOException {
        // The content type with its charset is set before getWriter is called, since the writer's
        // encoding is fixed once it is obtained.
        response.setContentType("application/json; charset=utf-8");
        // Reuses failed(ICodeMessage), so a null errMsg and blank codes get the same fallbacks as
        // returned envelopes.
        ResponseInfo responseInfo = ResultUtils.failed((errMsg == null) ? DefaultCodeMessage.COMMON_FAILED : errMsg);
        String resultContent = JSONObject.toJSONString(responseInfo);
        logger.info("通过response返回到内容：{}", resultContent);

        response.getWriter().write(resultContent);
    }
}
