/*
 * Exposes a label, string options and a reset operation.
 */
package app.labels;

import app.options.OptionsSource;

public interface TextHolder {
    String getLabel();

    OptionsSource<String> getOptions();

    void reset();
}
