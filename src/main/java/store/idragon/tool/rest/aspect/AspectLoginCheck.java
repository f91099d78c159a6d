/*
 * Guards controller methods with a pluggable login check, run as around advice on methods
 * annotated with IDragonLoginCheck or declared in a type that carries it. For each call it
 * resolves the annotation and asks ILoginCheckManager for the checker named by checkServer. If a
 * checker exists, it tests the current servlet request. A logged-in request proceeds to the real
 * method; otherwise the checker's response is returned in its place, in body form when the method
 * or its class has ResponseBody. With no matching checker the method runs unchecked.
 */
package store.idragon.tool.rest.aspect;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

import store.idragon.tool.base.StringUtils;
import store.idragon.tool.rest.anno.IDragonLoginCheck;
import store.idragon.tool.rest.inf.ILoginCheck;
import store.idragon.tool.rest.inf.ILoginCheckManager;

/**
 * 登陆验证的AOP实现
 *
 */
@Order(1)
@Aspect
@Component
public class AspectLoginCheck {

    private final Logger logger = LoggerFactory.getLogger(AspectLoginCheck.class);

    /**
     * Resolves the annotation's checkServer name to an ILoginCheck; a null result turns checking
     * off for that call.
     */
    @Autowired
    private ILoginCheckManager loginCheckManager;

    /**
     * Matches methods annotated directly and every method of an annotated type, so the annotation
     * may sit on either level.
     */
    @Pointcut("@annotation(store.idragon.tool.rest.anno.IDragonLoginCheck)||@within(store.idragon.tool.rest.anno.IDragonLoginCheck)")
    public void aop() {
    }

    @Around("aop()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        logger.info("Start cache handler:{}#{}", joinPoint.getTarget().getClass().getName(), joinPoint.getSignature().getName());
        Object data = null;

        // A method-level annotation wins over one on the declaring class, letting a single method
        // choose its own checker or successUrl.
        IDragonLoginCheck iDragonLoginCheck = getAnnotation(joinPoint);
        ILoginCheck checkServer = loginCheckManager.getCheckerServer(iDragonLoginCheck.checkServer());


        boolean iDragonCheckWork = true;

        if (null == checkServer) {
            iDragonCheckWork = false;
            logger.warn("Can't find checkServer with name {}", iDragonLoginCheck.checkServer());
        }

        // The request is read from the thread-bound request context, so this advice relies on
        // running inside a web request thread.
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = (HttpServletRequest) requestAttributes.resolveReference("request");

        if (iDragonCheckWork) {
            // 判断是否登录
            boolean isLogin = checkServer.isLogin(request);
            if (!isLogin) {
                String successUrl = getSuccessUrl(iDragonLoginCheck, request);
                if (isResponseBody(joinPoint)) {
                    // The checker's object replaces the controller's return value; the declared
                    // return type is passed so the checker can build a value of a matching type.
                    data = checkServer.noLoginResponseBody(successUrl, request, getReturnType(joinPoint));
                } else {
                    // For handlers without ResponseBody, the String the checker returns, described
                    // as the page to go to, stands in for the handler's result.
                    data = checkServer.noLogin(successUrl, request, getReturnType(joinPoint));
                }
            } else {
                data = joinPoint.proceed();
            }
        } else {
            data = joinPoint.proceed();
        }
        logger.info("End login check:{}#{}", joinPoint.getTarget().getClass().getName(), joinPoint.getSignature().getName());
        return data;
    }

    /**
     * 获取成功后的跳转页面
     */
    private String getSuccessUrl(IDragonLoginCheck iDragonLoginCheck, HttpServletRequest request) {
        // Example: with successUrl left at its empty default and a request to /order/list?page=2,
        // the result is /order/list, since getRequestURI leaves out the query string.
        String successUrl = iDragonLoginCheck.successUrl();
        if (StringUtils.isBlank(successUrl)) {
            successUrl = request.getRequestURI();
        }

        return successUrl;
    }

    private IDragonLoginCheck getAnnotation(ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        IDragonLoginCheck iDragonLoginCheck = method.getAnnotation(IDragonLoginCheck.class);
        if (iDragonLoginCheck == null) {
            Class<?> targetClass = method.getDeclaringClass();
            // findAnnotation also searches superclasses, interfaces and meta-annotations of the
            // declaring class.
            iDragonLoginCheck = AnnotationUtils.findAnnotation(targetClass, IDragonLoginCheck.class);
        }
        return iDragonLoginCheck;
    }

    private boolean isResponseBody(ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        ResponseBody responseBody = method.getAnnotation(ResponseBody.class);
        if (null == responseBody) {
            Class<?> targetClass = method.getDeclaringClass();
            // Same fallback as getAnnotation; a class under RestController is found here because
            // that annotation is meta-annotated with ResponseBody.
            responseBody = AnnotationUtils.findAnnotation(targetClass, ResponseBody.class);
        }

        return null != responseBody;
    }

    private Class<?> getReturnType(ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        return method.getReturnType();
    }
}
