// Stand-in for Play in-app review's ReviewInfo: carries nothing.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
