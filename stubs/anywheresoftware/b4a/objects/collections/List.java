// Stand-in for the B4A runtime's List: an array list wrapper.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<>());
    }

    public void Initialize2(List other) {
        setObject(other.getObject());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List other) {
        getObject().addAll(other.getObject());
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    /** Sorts maps or B4X types by one field, ignoring case for strings. */
    public void SortTypeCaseInsensitive(final String field, final boolean ascending) {
        getObject().sort((a, b) -> {
            int c = String.valueOf(field(a, field)).compareToIgnoreCase(String.valueOf(field(b, field)));
            return ascending ? c : -c;
        });
    }

    private static Object field(Object o, String name) {
        if (o instanceof java.util.Map) return ((java.util.Map<?, ?>) o).get(name);
        try {
            return o.getClass().getField(name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
