/*
 * Lenient formatting helper: each argument is turned into text, then placed into the template's
 * "%s" slots in order, with surplus arguments appended in brackets.
 */
package app.analytics3;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.mappers.ArrayHashing;
import app.strings.Concatenator;

public final class StringFormatter {
    public static String lenientFormat(String template, Object... args) {
        int argIndex;
        int i;
        String concat;
        int templateStart = 0;
        // Rewrites the args array in place with string forms: null becomes "null", and a toString
        // that throws is logged and replaced by "<class@hexhash threw exceptionClass>".
        for (i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                concat = "null";
            } else {
                try {
                    concat = arg.toString();
                } catch (Exception e) {
                    String objectName = ArrayHashing.concat(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectName), e);
                    concat = Concatenator.concat("<", objectName, " threw ", e.getClass().getName(), ">");
                }
            }
            args[i] = concat;
        }
        i = template.length();
        int length2 = args.length;
        // Capacity guesses 16 characters per argument plus the template length.
        StringBuilder stringBuilder = new StringBuilder(length2 * 16 + i);
        for (argIndex = 0; argIndex < args.length; argIndex++) {
            int indexOf = template.indexOf("%s", templateStart);
            // Once placeholders run out the loop stops; placeholders beyond the last argument stay
            // in the output as literal "%s" text.
            if (indexOf == -1) {
                break;
            }
            stringBuilder.append(template, templateStart, indexOf);
            stringBuilder.append(args[argIndex]);
            templateStart = indexOf + 2;
        }
        stringBuilder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in brackets
        if (argIndex < args.length) {
            stringBuilder.append(" [");
            // For example template "x=%s" with arguments 1 and 2 gives "x=1 [2]".
            stringBuilder.append(args[argIndex]);
            i = argIndex + 1;
            while (i < args.length) {
                stringBuilder.append(", ");
                stringBuilder.append(args[i]);
                i++;
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }
}
