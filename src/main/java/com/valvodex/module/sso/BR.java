package com.valvodex.module.sso;

/**
 * Declares no fields, so it supplies no binding variable ids of its own.
 */
public class BR {
}
