/*
 * Stand-in for the shop platform's validation result, which no registry serves: the messages of
 * what failed; valid while there are none.
 */
package com.taobao.designcenter.validation;

import java.util.ArrayList;
import java.util.List;

public class ValidationResults<T> {

    private final List<T> errors = new ArrayList<T>();

    public void addError(T error) {
        errors.add(error);
    }

    public List<T> getErrors() {
        return errors;
    }

    public boolean isSuccess() {
        return errors.isEmpty();
    }
}
