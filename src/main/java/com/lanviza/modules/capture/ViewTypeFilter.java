package com.lanviza.modules.capture;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

/** The types of view (ViewUtils.TYPE_*) whose content is masked in screenshots. */
public class ViewTypeFilter {

    private final Collection<Integer> types;

    public ViewTypeFilter(Integer... types) {
        this.types = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(types)));
    }

    public Collection<Integer> viewTypes() {
        return types;
    }
}
