/*
 * Writes a failure result as JSON straight to a servlet response, for places that must answer
 * without a controller return value.
 */
package store.idragon.tool.rest.util;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import store.idragon.tool.rest.ResultUtils;
import store.idragon.tool.base.dto.result.DefaultCodeMessage;
import store.idragon.tool.base.dto.result.ICodeMessage;
import store.idragon.tool.base.dto.result.ResponseInfo;

/**
 * REST服务中的返回结果工具类
 *
 */
public class RestResultUtils extends ResultUtils {

    private static final Logger logger = LoggerFactory.getLogger(ResultUtils.class);

    /**
     * 通过response输出内容
     */
    public static void outInfoWithResponse(ServletResponse response, ICodeMessage codeMessage) throws IOException {
        response.setContentType("application/json; charset=utf-8");
        // A null codeMessage falls back to the common failure code, so a null argument still
        // yields a failure body.
        ResponseInfo responseInfo = failed(codeMessage == null ? DefaultCodeMessage.COMMON_FAILED : codeMessage);
        String resultContent = JSONObject.toJSONString(responseInfo);
        logger.info("通过response返回到内容：{}", resultContent);
        // The content type is set before getWriter is called, so the writer uses the UTF-8 charset
        // it names.
        response.getWriter().write(resultContent);
    }
}
