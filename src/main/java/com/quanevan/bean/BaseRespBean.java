package com.quanevan.bean;

/**
 * Body of a config-server reply (feedback and the like). Callers only look at whether the
 * request succeeded, so it carries no fields of its own; T is the reply's data type.
 */
public class BaseRespBean<T> {
}
