/*
 * Compares two objects field by field through their public getters and reports each field whose
 * values differ. The public getDifferences starts at the runtime class of the first object and
 * climbs each superclass below Object. For each declared field it keeps only non-ignored fields of
 * primitive, String or date types that have a get/is getter. It invokes that getter on both
 * objects and compares the results with the null-aware equals. Each mismatch becomes a Difference
 * named by an optional getNice method. Everything is static and no state is shared between calls.
 */
package ro.melsatia.administrare.util.logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.logger.EvenimentDispecerLog;

public class BeanUtils {
  /**
   * One differing field: its display name, the value read from the first object (v1) and the value
   * read from the second (v2).
   */
  public static class Difference {
    String field;
    Object v1, v2;

    public Difference(String _field, Object _v1, Object _v2) {
      this.field = _field;
      this.v1 = _v1;
      this.v2 = _v2;
    }

    public String getField() {
      return field;
    }

    public Object getV1() {
      return v1;
    }

    public Object getV2() {
      return v2;
    }

  }

  /**
   * A null or empty ignore list skips nothing; otherwise names must match exactly and
   * case-sensitively.
   */
  private static boolean isIgnoredField(Field field, String[] ignored) {
    if (ignored == null || ignored.length == 0)
      return false;
    for (int i = 0; i < ignored.length; i++) {
      String s = ignored[i];
      if (equals(field.getName(), s)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Looks only at fields declared by clasa itself, so the recursion below is what covers inherited
   * ones. Values come from getters, not from the fields, so a field with no public getter is never
   * compared. The getter is found on clasa but invoked on both objects; if o2 cannot run it,
   * getValue prints the error and yields null.
   */
  private static List getDifferences(Class clasa, Object o1, Object o2, String[] ignoreFields) {
    List _result = new LinkedList();
    Field[] fields = clasa.getDeclaredFields();
    for (int i = 0; i < fields.length; i++) {
      if (isIgnoredField(fields[i], ignoreFields))
        continue;
      if (!isTypeOK(fields[i].getType()))
        continue;
      String fieldName = fields[i].getName();
      Method method = getMethod(clasa, fieldName);
      if (method != null) {
        Object v1 = getValue(o1, method);
        Object v2 = getValue(o2, method);
        if (!equals(v1, v2)) {
          String niceFieldName = getNiceFieldName(clasa, fieldName, o1);
          _result.add(new Difference(niceFieldName, v1, v2));
        }
      }
    }
    // Stopping at Object keeps its fields out of the scan; subclass differences come first in the
    // list, then superclass ones.
    if (!clasa.getSuperclass().equals(Object.class))
      _result.addAll(getDifferences(clasa.getSuperclass(), o1, o2, ignoreFields));
    return _result;
  }

  /**
   * o1 must be non-null because its class drives the scan; a null o2 makes every v2 null. Returns
   * null, not an empty array, when nothing differs.
   */
  public static Difference[] getDifferences(Object o1, Object o2, String[] ignoreFields) {
    Difference[] result = null;
    List list = getDifferences(o1.getClass(), o1, o2, ignoreFields);
    if (list.size() > 0) {
      result = new Difference[list.size()];
      list.toArray(result);
    }
    return result;
  }

  /**
   * Classes are matched exactly, which is why Timestamp and java.sql.Date are listed beside
   * java.util.Date; wrapper types such as Long and nested beans are skipped.
   */
  private static boolean isTypeOK(Class type) {
    return type.isPrimitive() || type.equals(String.class) || type.equals(Date.class)
        || type.equals(java.sql.Date.class) || type.equals(java.sql.Timestamp.class);
  }

  /**
   * Example: "numar" becomes "Numar"; null or "" gives "".
   */
  private static String uppFirstChar(String str) {
    if (str == null || str.length() == 0)
      return "";
    return str.substring(0, 1).toUpperCase() + str.substring(1, str.length());
  }

  /**
   * Tries getX first and then isX, looking only at public methods, including inherited ones;
   * returns null if neither exists.
   */
  private static Method getMethod(Class clasa, String fieldName) {
    Method method;

    String getterMethod1 = "get" + uppFirstChar(fieldName);

    try {
      method = clasa.getMethod(getterMethod1, null);
    } catch (NoSuchMethodException e) {

      String getterMethod2 = "is" + uppFirstChar(fieldName);

      try {
        method = clasa.getMethod(getterMethod2, null);
      } catch (NoSuchMethodException e1) {
        method = null;
      }
    }
    return method;
  }

  /**
   * A null object yields null, and any reflection failure is printed and also yields null, so a
   * failing getter looks the same as a null value.
   */
  private static Object getValue(Object object, Method method) {
    Object result = null;

    if (object == null)
      return null;
    try {
      result = method.invoke(object, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Calls getNice plus the capitalised field name on o1. It falls back to the raw field name when
   * that method is absent, throws or returns null.
   */
  private static String getNiceFieldName(Class clasa, String fieldName, Object obj) {
    try {
      Method method = clasa.getMethod("getNice" + uppFirstChar(fieldName), null);
      Object value = method.invoke(obj, null);
      if (value == null)
        return fieldName;
      return value.toString();
    } catch (Exception e) {
      return fieldName;
    }
  }

  /**
   * Two nulls count as equal; exactly one null counts as unequal.
   */
  public static boolean equals(Object o1, Object o2) {
    return (o1 == null && o2 == null) || (o1 != null && o2 != null && o1.equals(o2));
  }

  /**
   * Demo: two EvenimentDispecerLog beans differ in numar and in dataOperatie (100 ms apart), and
   * only the first has defect set; the loop reads each Difference without using it.
   */
  public static void main(String[] args) {
    EvenimentDispecerLog o1 = new EvenimentDispecerLog();
    o1.setNumar(1L);
    o1.setDataOperatie(new Timestamp(System.currentTimeMillis()));
    o1.setDefect("123");
    EvenimentDispecerLog o2 = new EvenimentDispecerLog();
    o2.setNumar(2L);
    o2.setDataOperatie(new Timestamp(System.currentTimeMillis() - 100L));
    Difference[] d = getDifferences(o1, o2, null);
    for (int i = 0; i < d.length; i++) {
      Difference difference = d[i];
    }
  }

}
