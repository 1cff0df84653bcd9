package app.bootstrap;

import java.util.LinkedHashSet;
import java.util.Set;

import common.InjectableBinding;

@InjectableBinding
public final class DefaultDatabaseHolder extends BaseDatabaseHolder {

    @Override
    public Set getExtraKeys() {
        return new LinkedHashSet();
    }

}
