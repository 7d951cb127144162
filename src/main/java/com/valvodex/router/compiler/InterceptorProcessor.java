/*
 * Annotation processor registered through AutoService for the Interceptor annotation. Its process
 * method does no work and returns false, which leaves the annotations unclaimed so other
 * processors may still handle them.
 */
package com.valvodex.router.compiler;

import com.google.auto.service.AutoService;

import java.util.HashMap;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.element.TypeElement;

@AutoService(Processor.class)
@SupportedAnnotationTypes("com.valvodex.router.annotation.Interceptor")
public class InterceptorProcessor extends AbstractProcessor {
    public InterceptorProcessor() {
        new HashMap<>();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;
    }
}
