/*
 * Wraps a captured state array as an AspectJ around closure; run casts the proxy, two strings and
 * join point from it, calls RecordEventProxy.saveEventTagAsync_aroundBody6 and returns null.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveEventTagAsyncClosure extends AroundClosure{
public SaveEventTagAsyncClosure(java.lang.Object [] state){
super(state);
}
public java.lang.Object run(java.lang.Object[] args){
Object[] state = (Object[])this.state;
RecordEventProxy.saveEventTagAsync_aroundBody6((RecordEventProxy)state[0], (java.lang.String)state[1], (java.lang.String)state[2], (JoinPoint)state[3] );
return null;
}
}
