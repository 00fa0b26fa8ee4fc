// Stand-in for the photo picker library com.wq.photo (not served): its image loader, only as the type a field declares.
package com.wq.photo;

public class ImageLoader {
}
