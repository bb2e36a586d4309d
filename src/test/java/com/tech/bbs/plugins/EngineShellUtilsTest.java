package com.tech.bbs.plugins;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EngineShellUtilsTest {

    /**
     * seq writes about 110 KB, more than a pipe holds, so the shell can only finish while its
     * output is being read.
     */
    @Test(timeout = 20000)
    public void aCommandWithOutputLargerThanThePipeFinishesWithAllItsOutput() {
        EngineShellUtils.CommandResult result = EngineShellUtils.execCmd("seq 1 20000");

        StringBuilder expected = new StringBuilder();
        for (int i = 1; i <= 20000; i++) {
            expected.append(i);
        }
        assertEquals(0, result.result);
        assertEquals(expected.toString(), result.successMsg);
        assertEquals("", result.errorMsg);
    }
}
