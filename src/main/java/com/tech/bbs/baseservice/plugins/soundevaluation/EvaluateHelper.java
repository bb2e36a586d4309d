/*
 * Empty final class in the sound evaluation package, with no members.
 */
package com.tech.bbs.baseservice.plugins.soundevaluation;

public final class EvaluateHelper {
}
