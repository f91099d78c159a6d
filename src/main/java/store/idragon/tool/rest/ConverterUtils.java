/*
 * Copies an object into another class by serializing it to JSON with fastjson and parsing it back,
 * matching properties by name.
 */
package store.idragon.tool.rest;

import com.alibaba.fastjson.JSONObject;

/**
 * 数据结构转换工具
 * 
 */
public class ConverterUtils {

	/**
	 * 采用源与目标对象属性名称名完全一致，进行对象转换
	 * 
	 * @param sourceEntity
	 *            源对象
	 * @param targetClass
	 *            目标对象的类类型
	 * @return 转换后的对象
	 */
	public static <S, T> T convertWithJson(S sourceEntity, Class<T> targetClass) {
		T result = null;
		if (sourceEntity != null) {
		    // Properties missing from the target class are dropped in the round trip. A null
		    // source skips it and yields null.
		    JSONObject json = JSONObject.parseObject(JSONObject.toJSONString(sourceEntity));
		    result = JSONObject.toJavaObject(json, targetClass);
		}
		return result;
	}

}
