/*
 * Returns the enum-constant fields declared by enumClass as a Field array, all made accessible in
 * one setAccessible call. Other declared fields are filtered out, and a class with no constants
 * yields an empty array.
 */
package ir.tapsell.plus;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumFieldsAction implements PrivilegedAction {
    public final Class enumClass;

    public EnumFieldsAction(Class enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public final Object run() {
        Field[] fields = this.enumClass.getDeclaredFields();
        ArrayList<Field> list = new ArrayList<>(fields.length);
        for (Field field : fields) {
            if (field.isEnumConstant()) {
                list.add(field);
            }
        }
        Field[] fieldArray = (Field[]) list.toArray(new Field[0]);
        AccessibleObject.setAccessible(fieldArray, true);
        return fieldArray;
    }
}
