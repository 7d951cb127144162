/*
 * Annotation processor registered through AutoService for the Route annotation. process generates
 * nothing and returns false, leaving Route annotations unclaimed so other processors in the same
 * round may still process them.
 */
package com.valvodex.router.compiler;

import com.google.auto.service.AutoService;

import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.element.TypeElement;

@AutoService(Processor.class)
@SupportedAnnotationTypes("com.valvodex.router.annotation.Route")
public class RouteProcessor extends AbstractProcessor {


    public RouteProcessor() {
        new TreeMap<>();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;
    }

}
