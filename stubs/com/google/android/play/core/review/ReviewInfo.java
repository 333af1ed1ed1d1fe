// Stand-in for Play Core's ReviewInfo (Play Core is not served): a ticket for one review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
