/*
 * Wraps a captured argument array as an AspectJ around closure; run ignores its own args, unboxes
 * the boolean in slot 2, passes all four slots to RecordEventProxy.recordEvent_aroundBody12 and
 * returns null.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventClosure extends AroundClosure{
public RecordEventClosure(java.lang.Object [] state){
super(state);
}
public java.lang.Object run(java.lang.Object[] args){
Object[] state = (Object[])this.state;
RecordEventProxy.recordEvent_aroundBody12((RecordEventProxy)state[0], (java.lang.String)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3] );
return null;
}
}
