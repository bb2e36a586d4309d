package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of UmengAnalysisManager.ugOnProfileSignIn when the IPC aspect proceeds.
public class UgProfileSignInClosure extends AroundClosure {
    public UgProfileSignInClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UmengAnalysisManager.ugOnProfileSignInBody((UmengAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
