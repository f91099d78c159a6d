/*
 * Copies data between types by serializing the source to JSON with fastjson and parsing it back as
 * targetClass, so fields match by JSON property name; a null source returns null.
 */
package store.idragon.tool.rest.util;

import com.alibaba.fastjson.JSONObject;

/**
 * 转换器工具类
 *
 */
public class ConverterUtils {

    public static <S, T> T convertWithJson(S sourceEntity, Class<T> targetClass) {
        if (null != sourceEntity) {
            JSONObject json = JSONObject.parseObject(JSONObject.toJSONString(sourceEntity));
            return JSONObject.toJavaObject(json, targetClass);
        }
        return null;
    }
}
