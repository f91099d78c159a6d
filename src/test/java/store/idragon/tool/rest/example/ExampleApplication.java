/*
 * Wires the library into a runnable Spring MVC application on embedded Tomcat. Logging in stores a
 * random token against the user's name in a TokenManager backed by a ConcurrentHashMap. That same
 * TokenManager bean feeds TokenLoginCheck, which the ILoginCheckManager returns for the "token"
 * name that /me is annotated with. The controller's exception handler turns handler failures,
 * including those raised through ResultUtils.throwFailed, back into ResponseInfo envelopes.
 */
package store.idragon.tool.rest.example;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.base.dto.result.ResponseInfo;
import store.idragon.tool.base.inf.IKeyValueHolder;
import store.idragon.tool.rest.ResultUtils;
import store.idragon.tool.rest.TokenManager;
import store.idragon.tool.rest.anno.IDragonLoginCheck;
import store.idragon.tool.rest.aspect.AspectLoginCheck;
import store.idragon.tool.rest.controller.BaseRestController;
import store.idragon.tool.rest.dto.SystemConfigCodeMessage;
import store.idragon.tool.rest.inf.ILoginCheck;
import store.idragon.tool.rest.inf.ILoginCheckManager;

/**
 * Example: the library in a small Spring MVC application on embedded Tomcat.
 * <p>
 * {@code POST /login?name=...} gives a token; {@code GET /me} with the {@code token} header gives
 * the user. Port: system property {@code example.port}, default 8080.
 */
public class ExampleApplication {

    /**
     * The login check of this application: logged in when the token header maps to a user.
     */
    static class TokenLoginCheck implements ILoginCheck {
        /**
         * This is the same tokenManager bean that UserController uses, so tokens stored at login
         * are the ones checked here.
         */
        private final TokenManager<String> tokenManager;

        TokenLoginCheck(TokenManager<String> tokenManager) {
            this.tokenManager = tokenManager;
        }

        public boolean isLogin(HttpServletRequest request) {
            String token = request.getHeader("token");
            // A missing header fails before any lookup, and an unknown token fails because the
            // holder returns null for it.
            return token != null && tokenManager.validToken(token) != null;
        }

        public String noLogin(String successUrl, HttpServletRequest request, Class<?> returnType) {
            // this application has no views: every method answers a body
            return null;
        }

        /**
         * Every handler here returns ResponseInfo, so a caller who is not logged in gets the
         * UN_LOGIN envelope as the body.
         */
        public Object noLoginResponseBody(String successUrl, HttpServletRequest request, Class<?> returnType) {
            return ResultUtils.failed(SystemConfigCodeMessage.UN_LOGIN);
        }
    }

    @RestController
    public static class UserController extends BaseRestController {
        @Autowired
        private TokenManager<String> tokenManager;

        @PostMapping("/login")
        public ResponseInfo<String> login(@RequestParam(required = false) String name) {
            // Because the parameter is optional, a missing name arrives as null and takes the same
            // LOGIN_FAILED path as an empty or whitespace-only name. The exception handler below
            // then turns that into the envelope.
            if (StringUtils.isBlank(name)) {
                ResultUtils.throwFailed(SystemConfigCodeMessage.LOGIN_FAILED);
            }
            // A random UUID makes each login a new token; earlier tokens for the same name stay in
            // the map, since nothing here removes them.
            String token = UUID.randomUUID().toString();
            tokenManager.storeToken(token, name);
            logger.info("{} logged in", name);
            return ResultUtils.okData(token);
        }

        @IDragonLoginCheck(checkServer = "token")
        @GetMapping("/me")
        public ResponseInfo<String> me() {
            // The aspect has already confirmed that this token maps to a user, so the lookup
            // returns that name.
            return ResultUtils.okData(tokenManager.validToken(request.getHeader("token")));
        }

        /**
         * Catches every exception thrown by this controller's handlers. Per ResultUtilsTest,
         * failedWithThrowable keeps a BaseRestException's code and message and gives anything else
         * the common failure code.
         */
        @ExceptionHandler(Exception.class)
        public ResponseInfo<Object> failed(Exception e) {
            return ResultUtils.failedWithThrowable(e);
        }
    }

    @Configuration
    @EnableWebMvc
    @EnableAspectJAutoProxy
    @Import({AspectLoginCheck.class, UserController.class})
    static class Config {
        @Bean
        public TokenManager<String> tokenManager() {
            // A concurrent map is used because Tomcat serves requests on several threads, which
            // may store and read tokens at the same time.
            final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
            return new TokenManager<String>(new IKeyValueHolder<String>() {
                public void store(String key, String data) {
                    tokens.put(key, data);
                }

                public String get(String key) {
                    return tokens.get(key);
                }
            });
        }

        @Bean
        public ILoginCheckManager loginCheckManager(TokenManager<String> tokenManager) {
            // One checker instance is built once and returned for every "token" lookup; any other
            // name gets null.
            final ILoginCheck tokenCheck = new TokenLoginCheck(tokenManager);
            return new ILoginCheckManager() {
                public ILoginCheck getCheckerServer(String checkServerName) {
                    return "token".equals(checkServerName) ? tokenCheck : null;
                }
            };
        }
    }

    public static void main(String[] args) throws Exception {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(Config.class);

        Tomcat tomcat = new Tomcat();
        // Tomcat keeps its working files under target/tomcat.
        tomcat.setBaseDir("target/tomcat");
        // Integer.getInteger reads the example.port system property and falls back to 8080 when it
        // is absent or not a number.
        tomcat.setPort(Integer.getInteger("example.port", 8080));
        // Calling getConnector makes Tomcat create its default HTTP connector on the configured
        // port.
        tomcat.getConnector();
        // The empty path mounts the application at the root, and the null document base means no
        // static directory is served.
        Context webContext = tomcat.addContext("", null);
        // The DispatcherServlet receives the context before it has been refreshed and refreshes it
        // when the servlet initializes. Load-on-startup 1 makes that happen when Tomcat starts
        // rather than on the first request.
        Tomcat.addServlet(webContext, "dispatcher", new DispatcherServlet(context)).setLoadOnStartup(1);
        // Mapping "/" makes the dispatcher the default servlet for every path.
        webContext.addServletMappingDecoded("/", "dispatcher");
        tomcat.start();
        // Blocks the main thread until the server is shut down, which keeps the process alive.
        tomcat.getServer().await();
    }
}
