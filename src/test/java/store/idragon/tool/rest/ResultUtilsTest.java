/*
 * Pins down how ResultUtils and RestResultUtils build ResponseInfo envelopes, raise
 * BaseRestException and write an envelope into an HTTP response. The common codes and messages are
 * read from DefaultCodeMessage, so they follow that enum. The login codes and Chinese messages are
 * written out literally, so changing them in SystemConfigCodeMessage breaks these tests.
 */
package store.idragon.tool.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import store.idragon.tool.base.dto.result.DefaultCodeMessage;
import store.idragon.tool.base.dto.result.ICodeMessage;
import store.idragon.tool.base.dto.result.ResponseInfo;
import store.idragon.tool.rest.dto.SystemConfigCodeMessage;
import store.idragon.tool.rest.util.RestResultUtils;

public class ResultUtilsTest {

    /**
     * DefaultCodeMessage prefixes its code with "0000", so COMMON_FAILED's "9999" arrives here as
     * "00009999".
     */
    private static final String SUCCESS = DefaultCodeMessage.COMMON_SUCCESS.getCode();
    private static final String FAILED = DefaultCodeMessage.COMMON_FAILED.getCode();

    /**
     * An ad-hoc ICodeMessage lets the blank-code and blank-message cases be tried without adding
     * enum constants.
     */
    private static ICodeMessage codeMessage(final String code, final String message) {
        return new ICodeMessage() {
            public String getCode() {
                return code;
            }

            public String getMessage() {
                return message;
            }
        };
    }

    private static void assertInfo(String code, String message, Object data, ResponseInfo<?> info) {
        assertEquals(code, info.getCode());
        assertEquals(message, info.getMessage());
        assertEquals(data, info.getData());
    }

    @Test
    public void successEnvelopes() {
        String okMessage = DefaultCodeMessage.COMMON_SUCCESS.getMessage();
        assertInfo(SUCCESS, okMessage, null, ResultUtils.ok());
        assertInfo(SUCCESS, "saved", null, ResultUtils.ok("saved"));
        assertInfo(SUCCESS, okMessage, "data", ResultUtils.okData("data"));
        // The NoMessage variants keep the success code but leave the message null instead of
        // filling in the default text.
        assertInfo(SUCCESS, null, null, ResultUtils.okWithNoMessage());
        assertInfo(SUCCESS, null, 7, ResultUtils.okDataWithNoMessage(7));
    }

    @Test
    public void failureEnvelopes() {
        // A bare message gives a null code, not the common failure code.
        assertInfo(null, "broken", null, ResultUtils.failed("broken"));
        assertInfo(FAILED, DefaultCodeMessage.COMMON_FAILED.getMessage(), null, ResultUtils.failed((ICodeMessage) null));
        // A blank code with a usable message yields a null code and keeps the message. A blank
        // code with a blank message falls back to the common failure code and message.
        assertInfo(null, "no code", null, ResultUtils.failed(codeMessage(" ", "no code")));
        assertInfo(FAILED, DefaultCodeMessage.COMMON_FAILED.getMessage(), null, ResultUtils.failed(codeMessage("", " ")));
        assertInfo("01010002", "用户未登录", null, ResultUtils.failed(SystemConfigCodeMessage.UN_LOGIN));

        BaseRestException known = new BaseRestException(SystemConfigCodeMessage.LOGIN_FAILED);
        assertInfo("01010001", "用户名或密码错误", null, ResultUtils.failedWithThrowable(known));
        // A throwable that is not a BaseRestException gets the common failure code and its
        // toString form as the message: class name, colon, message.
        assertInfo(FAILED, "java.lang.IllegalStateException: down", null,
                ResultUtils.failedWithThrowable(new IllegalStateException("down")));
    }

    @Test
    public void raising() {
        try {
            // The arguments fill the numbered placeholders in order: {0} becomes "id" and {1}
            // becomes "user".
            ResultUtils.throwFailed(codeMessage("00420001", "missing {0} in {1}"), "id", "user");
            fail();
        } catch (BaseRestException e) {
            assertEquals("00420001", e.getCode());
            assertEquals("missing id in user", e.getMessage());
        }
        try {
            ResultUtils.throwFailed();
            fail();
        } catch (BaseRestException e) {
            assertEquals(FAILED, e.getCode());
            assertEquals(DefaultCodeMessage.COMMON_FAILED.getMessage(), e.getMessage());
        }
        // A message-only constructor defaults the code to the common failure code, in both
        // BaseRestException classes.
        assertEquals(FAILED, new BaseRestException("plain").getCode());
        assertEquals(FAILED, new store.idragon.tool.rest.exception.BaseRestException("plain").getCode());
        assertEquals("01010003", new store.idragon.tool.rest.exception.BaseRestException(
                SystemConfigCodeMessage.OUT_SERVER).getCode());
    }

    @Test
    public void outInfoWithResponse() throws Exception {
        String expected = "{\"code\":\"01010002\",\"message\":\"用户未登录\"}";
        MockHttpServletResponse response = new MockHttpServletResponse();
        ResultUtils.outInfoWithResponse(response, SystemConfigCodeMessage.UN_LOGIN);
        // Spaces are stripped so that "application/json; charset=utf-8" passes as well.
        assertEquals("application/json;charset=utf-8", response.getContentType().replace(" ", ""));
        // Only code and message are written, in that order; the null data field does not appear in
        // the JSON.
        assertEquals(expected, response.getContentAsString());

        response = new MockHttpServletResponse();
        RestResultUtils.outInfoWithResponse(response, SystemConfigCodeMessage.UN_LOGIN);
        assertEquals("application/json;charset=utf-8", response.getContentType().replace(" ", ""));
        assertEquals(expected, response.getContentAsString());

        response = new MockHttpServletResponse();
        // A null code message is written as the common failure code and message.
        RestResultUtils.outInfoWithResponse(response, null);
        assertEquals("{\"code\":\"" + FAILED + "\",\"message\":\"" + DefaultCodeMessage.COMMON_FAILED.getMessage() + "\"}",
                response.getContentAsString());
    }
}
