/*
 * Converts arbitrary values to an element tree and back. Encoding runs toJsonElement and passes
 * the result to the encoder's o method. Decoding reads an element with n and rebuilds plain Java
 * values with toPlainValue. Maps and collections convert recursively, and a single descriptor
 * named Any is built once in the static initializer.
 */
package serialization2;

import Hh.c_2;

import Jh.e_2;
import Jh.g_2;
import Jh.j_2;

import Kh.d_2;

import Lh.z_2;

import Mh.h_2;
import Mh.i_2;
import Mh.p_2;
import Mh.u_2;
import Mh.w_2;

import Nf.B_2;

import Of.D_2;
import Of.m_2;
import Of.n_2;

import th.s_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class AnySerializer implements c_2<Object> {
    public static final AnySerializer INSTANCE = new AnySerializer();
    public static final g_2 descriptor;

    static {
        e_2[] typeParameters = new e_2[0];
        // Per its message, this throws when s_2.Q reports the serial name as blank.
        if (s_2.Q("Any")) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        Jh.a_2 builder = new Jh.a_2("Any");
        B_2 unit = B_2.a;
        // The element count comes from builder.c, and the type parameter list is empty.
        descriptor = new g_2("Any", j_2.a_2.a, builder.c.size(), m_2.C0(typeParameters), builder);
    }

    @Override
    public final Object c(Kh.c_2 decoder) {
        // The decoder is cast to h_2, so any other decoder type throws ClassCastException.
        return toPlainValue(((h_2) decoder).n());
    }

    @Override
    public final void b(d_2 encoder, Object value) {
        ((Mh.m_2) encoder).o(toJsonElement(value));
    }

    @Override
    public final e_2 a() {
        return descriptor;
    }

    public static Serializable toPlainValue(i_2 jsonElement) {
        // A u_2 element becomes a LinkedHashMap with the same keys in iteration order and each
        // value converted recursively.
        if (jsonElement instanceof u_2) {
            Map map = (Map) jsonElement;
            LinkedHashMap result = new LinkedHashMap(D_2.o(map.size()));
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                result.put(entry.getKey(), toPlainValue((i_2) entry.getValue()));
            }
            return result;
        }
        // Array-like elements become an ArrayList of converted items, with n_2.N(elements, 10)
        // giving the initial capacity.
        if (jsonElement instanceof Mh.c_2) {
            Iterable elements = (Iterable) jsonElement;
            ArrayList list = new ArrayList(n_2.N(elements, 10));
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                list.add(toPlainValue((i_2) iterator.next()));
            }
            return list;
        }
        // An s_2 element maps to Java null.
        if (jsonElement instanceof Mh.s_2) {
            return null;
        }
        if (jsonElement instanceof w_2) {
            // A w_2 element yields whatever its c() returns.
            return ((w_2) jsonElement).c();
        }
        // Any other element type ends in NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    public static i_2 toJsonElement(Object value) {
        // Keys pass through String.valueOf, so a null key becomes "null", and keys 1 and "1" map
        // to the same entry, the later one winning.
        if (value instanceof Map) {
            Set<Map.Entry> entrySet = ((Map) value).entrySet();
            int capacity = D_2.o(n_2.N(entrySet, 10));
            // Capacity is at least 16; for example, a three-entry map still starts with 16.
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap result = new LinkedHashMap(capacity);
            for (Map.Entry entry : entrySet) {
                result.put(String.valueOf(entry.getKey()), toJsonElement(entry.getValue()));
            }
            return new u_2(result);
        }
        // Only object arrays match here; a primitive array such as int[] falls through to the
        // final String.valueOf case.
        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            ArrayList list = new ArrayList(array.length);
            for (Object item : array) {
                list.add(toJsonElement(item));
            }
            return new Mh.c_2(list);
        }
        // Lists, sets and other iterables convert element by element in iteration order.
        if (value instanceof Iterable) {
            Iterable iterable = (Iterable) value;
            ArrayList list = new ArrayList(n_2.N(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                list.add(toJsonElement(iterator.next()));
            }
            return new Mh.c_2(list);
        }
        // Numbers and booleans are wrapped with false as p_2's second argument, and strings with
        // true.
        if (value instanceof Number) {
            Number number = (Number) value;
            z_2 primitiveDescriptor = Mh.j_2.a;
            if (number == null) {
                return Mh.s_2.INSTANCE;
            }
            return new p_2(number, false);
        }
        if (value instanceof Boolean) {
            Boolean bool = (Boolean) value;
            z_2 primitiveDescriptor = Mh.j_2.a;
            if (bool == null) {
                return Mh.s_2.INSTANCE;
            }
            return new p_2(bool, false);
        }
        if (value instanceof String) {
            String string = (String) value;
            z_2 primitiveDescriptor = Mh.j_2.a;
            if (string == null) {
                return Mh.s_2.INSTANCE;
            }
            return new p_2(string, true);
        }
        // Anything else, null included, becomes its String.valueOf text with true, so null encodes
        // as the text "null" rather than as the s_2 element.
        String string = String.valueOf(value);
        z_2 primitiveDescriptor = Mh.j_2.a;
        return new p_2(string, true);
    }
}
