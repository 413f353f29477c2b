/*
 * Collects particle settings through setters that each return the builder, so calls can be
 * chained. Speed and angle settings go into velocity and angle systems that share one Random.
 * Colors, sizes, shapes and render settings are kept in fields until startRender builds a
 * RenderSystem from them. startRender or explode must run before isRenderSystemSet or
 * getRenderSystem, because renderSystem is lateinit and reading it earlier throws.
 */
package unnamed

import android.graphics.Color
import java.util.Random
import nl.dionsegijn.konfetti.KonfettiView

class KonfettiBuilder constructor(private val konfettiView: KonfettiView) {
    private val random = Random()
    /**
     * velocitySystem and angleSystem receive the same Random instance.
     */
    private var velocitySystem = VelocitySystem(random)
    private var angleSystem = AngleSystem(random)
    private var colors = intArrayOf(Color.RED)
    private var sizes = arrayOf(ConfettiShape(16))
    private var shapes = arrayOf<ParticleShape>(ParticleShape.Basic)
    private var renderConfig = RenderConfig()
    /**
     * No setter changes this vector; setGravity configures angleSystem instead.
     */
    private var gravityForce = ForceVector(0f, .01f)
    private lateinit var renderSystem: RenderSystem

    fun setSpeed(speed: Float, speedVar: Float): KonfettiBuilder {
        velocitySystem.setSpeed(speed)
        velocitySystem.setSpeedVariance(speedVar)
        return this
    }

    fun setSpeedRange(
        fromSpeed: Float,
        toSpeed: Float?,
        fromSpeedVar: Float,
        toSpeedVar: Float?
    ): KonfettiBuilder {
        velocitySystem.setSpeedRange(fromSpeed, toSpeed)
        velocitySystem.setSpeedVarianceRange(fromSpeedVar, toSpeedVar)
        return this
    }

    fun setColors(vararg colors: Int): KonfettiBuilder {
        this.colors = colors
        return this
    }

    fun setSizes(vararg possibleSizes: ConfettiShape?): KonfettiBuilder {
        // Null entries are dropped, so passing only nulls leaves an empty array.
        this.sizes = possibleSizes.filterNotNull().toTypedArray()
        return this
    }

    fun setShapes(vararg shapes: ParticleShape?): KonfettiBuilder {
        this.shapes = shapes.filterNotNull().toTypedArray()
        return this
    }

    fun setTimeToLive(timeToLiveVar: Long): KonfettiBuilder {
        this.renderConfig.setTimeToLive(timeToLiveVar)
        return this
    }

    fun setScreenSound(screenSound: Boolean): KonfettiBuilder {
        this.renderConfig.setScreenSound(screenSound)
        return this
    }

    fun setDirection(degree: Double, degreeVariance: Double): KonfettiBuilder {
        // Degrees are converted to radians before they are stored; for example, 90 becomes about
        // 1.5708.
        angleSystem.setDirection(Math.toRadians(degree))
        angleSystem.setDirectionVariance(Math.toRadians(degreeVariance))
        return this
    }

    fun setGravity(gravity: Float, gravityVar: Float): KonfettiBuilder {
        angleSystem.setGravity(gravity)
        angleSystem.setGravityVariance(gravityVar)
        return this
    }

    fun show() {
        konfettiView.c(this)
    }

    /**
     * Builds the RenderSystem from the field values as they are at this moment, then calls show.
     */
    fun startRender(emitter: ParticleEmitter) {
        renderSystem = RenderSystem(
            velocitySystem,
            angleSystem,
            gravityForce,
            sizes,
            shapes,
            colors,
            renderConfig,
            emitter,
        )
        show()
    }


    /**
     * Emits the given amount of particles over the given time.
     *
     * @param emittedParticles the amount of particles, which should be emitted
     * @param emittingTime the time, which should be used to emit the particles
     */
    fun explode(emittedParticles: Int, emittingTime: Long) {
        startRender(
            BurstEmitter().build(emittedParticles, emittingTime)
        )
    }

    /**
     * Returns the render system's isDone result, not whether it was assigned. Before startRender
     * runs, it throws UninitializedPropertyAccessException.
     */
    fun isRenderSystemSet(): Boolean {
        return renderSystem.isDone()
    }

    fun getTimeToLive(): Long {
        return renderConfig.getTimeToLive()
    }

    fun getRenderSystem(): RenderSystem {
        return renderSystem
    }
}
