// Stand-in for the video cache proxy library, which no registry here serves. AppCreator only
// builds it; nothing plays through it.
package com.danikula.videocache

import android.content.Context

class HttpProxyCacheServer(context: Context?)
