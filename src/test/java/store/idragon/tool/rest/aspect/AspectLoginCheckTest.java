/*
 * Runs AspectLoginCheck inside a Spring MVC context driven through MockMvc, with login checkers
 * looked up by name. The Config's ILoginCheckManager returns a HeaderLoginCheck for "header" and
 * null for any other name. The tests cover the logged-out outcomes and the logged-in path, plus a
 * class-level annotation and an unknown checker name. A logged-out @ResponseBody method answers
 * with noLoginResponseBody's value, and a logged-out view method renders noLogin's value as its
 * view name.
 */
package store.idragon.tool.rest.aspect;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Controller;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

import store.idragon.tool.rest.anno.IDragonLoginCheck;
import store.idragon.tool.rest.controller.BaseRestController;
import store.idragon.tool.rest.inf.ILoginCheck;
import store.idragon.tool.rest.inf.ILoginCheckManager;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = AspectLoginCheckTest.Config.class)
public class AspectLoginCheckTest {

    /**
     * Logged in when the request has a "user" header.
     */
    static class HeaderLoginCheck implements ILoginCheck {
        public boolean isLogin(HttpServletRequest request) {
            return request.getHeader("user") != null;
        }

        /**
         * The returned string becomes the view name, so a test can read which successUrl the
         * aspect passed in.
         */
        public String noLogin(String successUrl, HttpServletRequest request, Class<?> returnType) {
            return "login?from=" + successUrl;
        }

        /**
         * The prefix tells this body apart from the handler's own output and exposes the
         * successUrl passed in.
         */
        public Object noLoginResponseBody(String successUrl, HttpServletRequest request, Class<?> returnType) {
            return "needLogin:" + successUrl;
        }
    }

    @Controller
    public static class MethodController extends BaseRestController {
        @IDragonLoginCheck(checkServer = "header")
        @ResponseBody
        @GetMapping("/m/body")
        public String body() {
            // The request field is inherited from BaseRestController; echoing its URI shows that
            // the handler itself ran for this request.
            return "uri:" + request.getRequestURI();
        }

        /**
         * An explicit successUrl is handed to noLogin in place of the request URI.
         */
        @IDragonLoginCheck(checkServer = "header", successUrl = "/home")
        @GetMapping("/m/view")
        public String view() {
            return "page";
        }

        @IDragonLoginCheck(checkServer = "header")
        @GetMapping("/m/viewDefault")
        public String viewDefault() {
            return "page";
        }

        /**
         * No checker exists under this name, so the tests expect the method to run without any
         * login check.
         */
        @IDragonLoginCheck(checkServer = "unknown")
        @ResponseBody
        @GetMapping("/m/unknown")
        public String unknown() {
            return "ran";
        }
    }

    @RestController
    @IDragonLoginCheck(checkServer = "header")
    public static class ClassController extends BaseRestController {
        @GetMapping("/c/body")
        public String body() {
            return "user:" + request.getHeader("user");
        }
    }

    @Configuration
    @EnableWebMvc
    @EnableAspectJAutoProxy
    @Import({AspectLoginCheck.class, MethodController.class, ClassController.class})
    static class Config {
        // Resolves the checkServer names used in the annotations: "header" gets a new
        // HeaderLoginCheck on each call, and any other name gets null.
        @Bean
        public ILoginCheckManager loginCheckManager() {
            return new ILoginCheckManager() {
                public ILoginCheck getCheckerServer(String checkServerName) {
                    return "header".equals(checkServerName) ? new HeaderLoginCheck() : null;
                }
            };
        }
    }

    @Autowired
    private WebApplicationContext context;

    private MockMvc mvc;

    @Before
    public void setUp() {
        // MockMvc is built from the whole web context so that requests go through the proxied
        // controllers and therefore through the aspect.
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    @Test
    public void notLoggedInResponseBodyGetsRequestUriAsSuccessUrl() throws Exception {
        // Without the "user" header, the body is the checker's response, with the request URI
        // "/m/body" as the successUrl.
        mvc.perform(get("/m/body")).andExpect(content().string("needLogin:/m/body"));
    }

    @Test
    public void notLoggedInViewGetsTheAnnotationsOrTheRequestUri() throws Exception {
        mvc.perform(get("/m/view")).andExpect(view().name("login?from=/home"));
        // The annotation's successUrl wins when it is set; otherwise the request URI is used.
        mvc.perform(get("/m/viewDefault")).andExpect(view().name("login?from=/m/viewDefault"));
    }

    @Test
    public void loggedInRunsTheMethod() throws Exception {
        mvc.perform(get("/m/body").header("user", "alice")).andExpect(content().string("uri:/m/body"));
        mvc.perform(get("/m/viewDefault").header("user", "alice")).andExpect(view().name("page"));
    }

    @Test
    public void annotationOnClassCoversItsMethods() throws Exception {
        mvc.perform(get("/c/body")).andExpect(content().string("needLogin:/c/body"));
        // With the header present, the aspect lets the call through and the handler reads the
        // header itself.
        mvc.perform(get("/c/body").header("user", "alice")).andExpect(content().string("user:alice"));
    }

    @Test
    public void unknownCheckServerRunsTheMethod() throws Exception {
        mvc.perform(get("/m/unknown")).andExpect(content().string("ran"));
    }
}
