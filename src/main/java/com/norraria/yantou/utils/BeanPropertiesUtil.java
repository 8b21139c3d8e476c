/*
 * Copies bean properties between two objects by reflection. Each getter declared on the source
 * class is paired with the setter of the same property name declared on the target class. Only
 * methods declared directly on each class are seen, so inherited getters and setters are not
 * copied.
 */
package com.norraria.yantou.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BeanPropertiesUtil {
    public static void copyProperties(Object object1, Object object2) throws IllegalAccessException, InvocationTargetException {
        copyPropertiesIgnoring(object1, object2, null);
    }

    /**
     * 复制属性
     *
     * @param source           原对象
     * @param target           目标对象
     * @param ignoreProperties 忽略属性数组
     * @throws IllegalAccessException   非法访问异常
     * @throws InvocationTargetException 反射调用异常
     */
    public static void copyPropertiesIgnoring(Object source, Object target, String[] ignoreProperties)
            throws IllegalAccessException, InvocationTargetException {

        List ignoreList = null;
        if (ignoreProperties != null && ignoreProperties.length > 0) {
            ignoreList = Arrays.asList(ignoreProperties);
        }

        Method[] methods1 = source.getClass().getDeclaredMethods();
        Method[] methods2 = target.getClass().getDeclaredMethods();
        for (int i = 0; i < methods1.length; i++) {
            Method m1 = methods1[i];
            String m1Name = m1.getName();

            // Getters are skipped when the name does not start with "get", when it contains
            // "getId" (so getIdCard as well as getId), or when the property is ignored. Ignored
            // properties match either fully lowercased or with only the first letter lowered; for
            // example, getUserName is ignored by "username" or by "userName".
            if (!m1Name.startsWith("get") || m1Name.contains("getId")
                    || (ignoreList != null && (ignoreList.contains(m1Name.substring(3).toLowerCase())
                    || (m1Name.length() > 3
                    && ignoreList.contains(Character.toLowerCase(m1Name.charAt(3)) + m1Name.substring(4)))))) {
                continue;
            }
            // The first method with the matching name is used, so its parameter must accept the
            // getter's value.
            Method m2 = BeanPropertiesUtil.findMethod(methods2, "set" + m1Name.substring(3));
            if (null == m2) {
                continue;
            }
            // 获取m1的值
            Object value = m1.invoke(source);
            // Null values and empty collections are not copied, so the target keeps its current
            // value.
            if (null == value) {
                continue;
            }
            // 集合类长度需大于0
            if (value instanceof Collection) {
                if (((Collection) value).size() == 0) {
                    continue;
                }
            }
            // 赋值代码
            m2.invoke(target, value);

        }
    }

    public static Method findMethod(Method[] methods, String methodName) {
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(methodName)) {
                return methods[i];
            }
        }
        return null;
    }
}
