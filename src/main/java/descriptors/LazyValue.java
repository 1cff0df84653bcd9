/*
 * Function0 that computes one of several values, chosen by kind, from the object passed in as
 * source. Kind 0 yields a list with at most one entry built for an owner, and kind 1 an error type
 * for an erased bound that cannot be computed. Kind 2 builds an argument array for calling a
 * callable with default values. Any other kind returns source cast to List. A source of the wrong
 * type for its kind fails with ClassCastException.
 */
package descriptors;

import base.Lazy;

import collections.EmptyList;

import errors.ErrorTypeKind;
import errors.ErrorTypes;

import functions.Function0;

import app.callbacks.ListHelpersKt;

import kreflect.JavaTypes;
import kreflect.Parameter;

import naming.QualifiedName;

import reflection.CallableImpl;
import reflection.ReflectionUtils;
import reflection.TypeImpl;

import resolve.DescriptorFactory;
import resolve.InlineClassChecks;

import types.KotlinType;
import types.TypeParameterInfo;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LazyValue implements Function0 {
    public final int kind;
    public final Object source;

    public LazyValue(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        switch (kind) {
            case 0:
                OptionalEntryScope q = (OptionalEntryScope) source;
                // When entryEnabled is false, the shared empty list is returned and the entry
                // factory is never called.
                return q.entryEnabled ? ListHelpersKt.listOfNullable(DescriptorFactory.createEntry(q.owner)) : EmptyList.INSTANCE;
            case 1:
                TypeParameterInfo z = (TypeParameterInfo) source;
                return ErrorTypes.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, z.toString());
            case 2:
                CallableImpl function = (CallableImpl) source;
                List valueParameters = function.getParameters();
                int parametersCount = valueParameters.size();
                // A suspend callable reserves one more slot than its parameter count, so extra is
                // the index at which the masks begin.
                int arity = function.isSuspend() ? 1 : 0;
                int extra = arity + parametersCount;

                int valueParametersMaskCount;
                // When flattening is needed, each VALUE parameter counts for its flattened size
                // instead of 1, so the masks cover every flattened slot.
                if ((Boolean) ((Lazy) function.needsFlattening).getValue()) {
                    int slotCount = 0;
                    for (Object o : valueParameters) {
                        slotCount += ((Parameter) o).getKind() == Parameter.Kind.VALUE ? function.flattenedSize((Parameter) o) : 0;
                    }
                    valueParametersMaskCount = slotCount;
                } else {
                    Iterable iterable = valueParameters;
                    if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                        valueParametersMaskCount = 0;
                    } else {
                        int valueParametersCount = 0;
                        Iterator it = iterable.iterator();
                        while(true) {
                            if (it.hasNext()) {
                                Object item = it.next();
                                if (((Parameter) item).getKind() == Parameter.Kind.VALUE) {
                                    valueParametersCount++;
                                    // If the count wraps below zero, it is reported as an overflow
                                    // instead of producing a negative mask count.
                                    if (valueParametersCount < 0) {
                                        ListHelpersKt.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            } else {
                                valueParametersMaskCount = valueParametersCount;
                                break;
                            }
                        }
                    }
                }

                // One int mask per 32 value parameters follows the arguments.
                int valueParametersMaskCount2 = (valueParametersMaskCount + 31) / 32;
                // For example, 33 VALUE parameters, none flattened, in a non-suspend callable give
                // 2 masks, extra 33 and an array of length 36. The masks sit at indexes 33 and 34,
                // and slot 35 is left null.
                Object[] args = new Object[(valueParametersMaskCount2 + extra + 1)];

                for (Object o : (List)valueParameters) {
                    Parameter parameter = (Parameter)o;
                    // An optional parameter whose type is not an inline class gets its type's
                    // default primitive value at its own index. Optional parameters of inline
                    // class type fall through to the vararg check.
                    if (parameter.isOptional()) {
                        TypeImpl type = parameter.getType();
                        QualifiedName b = ReflectionUtils.MARKER_NAME;
                        KotlinType kotlinType = type.kotlinType;
                        if (kotlinType == null || !InlineClassChecks.isInlineClassType(kotlinType)) {
                            int index = parameter.getIndex();
                            TypeImpl type2 = parameter.getType();
                            Type javaType = type2.getJavaType();
                            // When no Java type is available, it is converted from the reflected
                            // type instead.
                            if (javaType == null) {
                                javaType = type2.getJavaType();
                                if (javaType == null) {
                                    javaType = JavaTypes.toJavaType(type2, false);
                                }
                            }
                            args[index] = ReflectionUtils.defaultPrimitiveValue(javaType);
                            continue;
                        }
                    }
                    // Vararg parameters that were not already filled above get the callable's
                    // default vararg value.
                    if (parameter.isVararg()) {
                        args[parameter.getIndex()] = CallableImpl.defaultVarargValue(parameter.getType());
                    }
                }
                int maskIndex;
                for (maskIndex = 0; maskIndex < valueParametersMaskCount2; maskIndex++) {
                    // Every mask starts as a boxed Integer 0, and any slot not set above stays
                    // null.
                    args[extra + maskIndex] = 0;
                }

                return args;

            default:
                return (List) source;
        }
    }
}
