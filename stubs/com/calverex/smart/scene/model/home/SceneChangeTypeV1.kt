// Stand-in for the device-cloud SDK's kind of scene change (not part of this app): the app only
// carries it inside SceneChangeV1 and names none of its kinds.
package com.calverex.smart.scene.model.home

enum class SceneChangeTypeV1
