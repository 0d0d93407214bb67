/*
 * Keeps a fixed pool of coin particles that are spawned in bursts, moved and bounced once per
 * frame, and drawn on top of the scene. The spawn methods fill the next free slot with Set. Update
 * then advances each live coin. Coins of the HIT, WIN and DISAPPEAR types fall and bounce with
 * decreasing height. HORZ coins follow a separate hop pattern. Once a coin has bounced enough
 * times, it may be collected at random: it becomes a fly-to-money effect, except for DISAPPEAR
 * coins, which simply vanish. Paint draws each coin with an image frame chosen by its value.
 * Particle y is kept relative to a ground line at 0, and worldY is added only when drawing.
 */
package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;

public class SceneCoin {

	/**
	 * Live coins always occupy particles[0] to particles[particleCount - 1]. A removed coin is
	 * overwritten by the last live one, so the order of coins is not stable.
	 */
	public int particleCount;
	/**
	 * Screen y of the ground line. Update uses it only when handing a coin's position to the money
	 * effect.
	 */
	public int worldY;
	public SceneCoin_Part[] particles;
	/**
	 * Every slot is created once in the constructor and reused, so spawning never allocates.
	 */
	public static final int PARTICLE_MAXNUM = 300;

	/**
	 * The type decides the physics. HIT, WIN and DISAPPEAR share the bouncing branch in Update.
	 * HORZ uses its own hop rules.
	 */
	public static final int COIN_TYPE_HIT = 0;
	public static final int COIN_TYPE_HORZ = 1;
	public static final int COIN_TYPE_DISAPPEAR = 2;
	public static final int COIN_TYPE_WIN = 3;
	
    public class SceneCoin_Part
    {
    	public int x, y;
    	/**
    	 * Per-frame velocity. Negative ay moves upward, and gravity adds to ay each frame.
    	 */
    	public int ax, ay;
    	public int value;
    	public int param, param2;
    	public int type;
    	public int count;
    	public int state;
    	public int bounce;
    	public int rotate;
    	/**
    	 * Lowest y (highest point) reached during the latest rise. The next ground contact uses it
    	 * to set the rebound speed.
    	 */
    	public int maxHeight;

    	/**
    	 * Resets all motion counters, so a recycled slot carries nothing over from its previous
    	 * coin. maxHeight starts at the spawn y.
    	 */
    	public void Set(int _x, int _y, int _ax, int _ay, int _value, int _p1, int _p2, int _type)
    	{
    		x       = _x;
    		y       = _y;
    		ax      = _ax;
    		ay      = _ay;
    		value   = _value;
    		param   = _p1;
    		param2  = _p2;
    		type    = _type;
    		count   = 0;
    		state   = 0;
    		bounce  = 0;
    		maxHeight = _y;
    		// Random starting angle, always a multiple of 10 degrees.
    		rotate = ClbUtil.Rand_2(0, 36) * 10;
    	}
    	
    	/**
    	 * Used by swap-removal: the last live coin is copied into the slot being freed.
    	 */
    	public void copy( SceneCoin_Part obj )
    	{
    		this.x = obj.x;
    		this.y = obj.y;
    		this.ax = obj.ax;
    		this.ay = obj.ay;
    		this.value = obj.value;
    		this.param = obj.param;
    		this.param2 = obj.param2;
    		this.type = obj.type;
    		this.count = obj.count;
    		this.state = obj.state;
    		this.bounce = obj.bounce;
    		this.rotate = obj.rotate;
    		this.maxHeight = obj.maxHeight;
    	}
    }

	public SceneCoin() {
		super();
		
		this.particles = new SceneCoin_Part[PARTICLE_MAXNUM];
		
		for( int i = 0; i < PARTICLE_MAXNUM; i++ )
			this.particles[i] = new SceneCoin_Part();
		
		this.particleCount = 0;
	}
	
    /**
     * Empties the pool without touching the slots themselves; they are overwritten by Set when
     * reused.
     */
    public void Init(int _base_y)
    {
    	particleCount = 0;
    	worldY = _base_y;
    }

    public void CoinGenerateByAttack( int x, int y, int coinCnt, int coinValue ) {

    	CoinGenerateByAttack( x, y, coinCnt, coinValue, 0, 0 );
    }

    /**
     * COIN_TYPE_GOOD is the particle type given to every coin. With dir 0 and type 3 (WIN), coins
     * rise faster and spread less sideways than other dir-0 coins. The loop stops as soon as all
     * 300 slots are used.
     */
    public void CoinGenerateByAttack( int x, int y, int coinCnt, int coinValue, int dir, int COIN_TYPE_GOOD )
    {
    	int ax, ay;

    	for (int i = 0; i < coinCnt; i++ )
    	{
    		if( particleCount >= PARTICLE_MAXNUM )
        		break;
        	
    		// dir 0 bursts upward, 1 throws left, 3 throws right, and 2 sends coins downward.
    		switch( dir ) {
	    		case 0 :
	    			if( COIN_TYPE_GOOD == 3 ) {
	    				ax = ClbUtil.Rand(20) - 10;
	    				ay = -ClbUtil.Rand_2(50, 70);
	    			}
	    			else {
	    				ax = ClbUtil.Rand(40) - 20;
	    				ay = -ClbUtil.Rand_2(20, 40);
	    			}
	    			break;
	    		case 1 :
	    			ax = -10 - ClbUtil.Rand(50);
	    			ay = -ClbUtil.Rand(20) + 5;
	    			break;
	    		case 2 :
	    			ax = ClbUtil.Rand(40) - 20;
	    			ay = ClbUtil.Rand_2(5, 15);
	    			break;
				case 3 :
	    			ax = 10 + ClbUtil.Rand(50);
	    			ay = -ClbUtil.Rand(20) + 5;
					break;
				// An unknown dir still consumes loop iterations, so no coins are made for it.
				default :
					continue;
    		}
	    	particles[particleCount++].Set(x, y, ax, ay, coinValue, 0, 0, COIN_TYPE_GOOD);
    	}
    }

    public void CoinDropGenerate( int x, int y, int coinCnt, int coinValue, int COIN_TYPE_DISAPPEAR )
    {
    	CoinDropGenerate( x, y, 60, 30, coinCnt, coinValue, COIN_TYPE_DISAPPEAR );
    }

    /**
     * Scatters each coin inside a set_w by set_h box centred on (set_x, set_y). For set_w 60, x
     * ranges from set_x - 30 to set_x - 30 + Rand(60).
     */
    public void CoinDropGenerate( int set_x, int set_y, int set_w, int set_h, int coinCnt, int coinValue, int COIN_TYPE_DISAPPEAR )
    {
    	int x, y, ax, ay;

    	for (int i = 0; i < coinCnt; i++)
    	{
    		x = ClbUtil.Rand(set_w) + set_x - (set_w >> 1);
    		y = ClbUtil.Rand(set_h) + set_y - (set_h >> 1);
    		ax = ClbUtil.Rand(20) - 15;
    		ay = -ClbUtil.Rand(40);

    		CoinDropGenerate(x, y, ax, ay, coinValue, 0, 0, COIN_TYPE_DISAPPEAR);
    	}
    }

    public void CoinDropGenerate( int x, int y, int ax, int ay, int value, int p1, int p2, int type )
    {
    	// This path stops at 299 live coins, one below the cap that CoinGenerateByAttack allows.
    	if( particleCount >= PARTICLE_MAXNUM - 1 )
    		return;
    	particles[particleCount++].Set(x, y, ax, ay, value, p1, p2, type);
    }

    public void CoinBombGenerate( int x, int y, int coinCnt, int coinValue, int COIN_TYPE_DISAPPEAR )
    {
    	CoinBombGenerate( x, y, 40, 20, coinCnt, coinValue, COIN_TYPE_DISAPPEAR );
    }	
	
    /**
     * Same as the drop spawner, but with a wider sideways spread and a stronger upward kick.
     */
    public void CoinBombGenerate( int set_x, int set_y, int set_w, int set_h, int coinCnt, int coinValue, int COIN_TYPE_DISAPPEAR )
    {
    	int x, y, ax, ay;
    	for (int i = 0; i < coinCnt; i++)
    	{
    		x = ClbUtil.Rand(set_w) + set_x - (set_w >> 1);
    		y = ClbUtil.Rand(set_h) + set_y - (set_h >> 1);
    		ax = ClbUtil.Rand(60) - 30;
    		ay = -ClbUtil.Rand_2(20, 45);

    		CoinBombGenerate(x, y, ax, ay, coinValue, 0, 0, COIN_TYPE_DISAPPEAR);
    	}
    }

    public void CoinBombGenerate( int x, int y, int ax, int ay, int value, int p1, int p2, int type )
    {
    	if( particleCount >= PARTICLE_MAXNUM - 1 )
    		return;
        particles[particleCount++].Set(x, y, ax, ay, value, p1, p2, type);
    }

    /**
     * Runs one physics step for every live coin. A removed coin's slot is refilled from the end
     * and processed again in the same pass.
     */
    public void Update()
    {
    	for( int i = 0; i < particleCount; i++ )
    	{
    		// count is incremented before any check, so a coin's first processed frame sees count
    		// 1.
    		particles[i].count++;
    		switch( particles[i].type )
    		{
    			case COIN_TYPE_HIT :
    			case COIN_TYPE_WIN :
    			case COIN_TYPE_DISAPPEAR :
    				// Ground contact is any y at or below 0, checked from the third frame onward
    				// so that a new coin is not bounced straight away.
    				if( particles[i].count > 2 && particles[i].y >= 0 )
    				{
    					particles[i].y = 0;
    					// The rebound speed comes from the peak of the last rise, so higher falls
    					// bounce higher. For example, maxHeight -600 gives ay -60. That value is
    					// above 50, so the factor 4/7 applies and integer division gives -34.
    					// Peaks at -300 or higher give a magnitude of 30 or less, which is left
    					// unscaled.
    					particles[i].ay = particles[i].maxHeight / 10;
    	            	int diffHeight = cons.ABS(particles[i].ay);

    	            	if (diffHeight > 80) {
							particles[i].ay = particles[i].ay * 4 / 10;
						}
    	            	else if (diffHeight > 70){
							particles[i].ay = particles[i].ay * 4 / 9;
						}
    	            	else if (diffHeight > 60){
							particles[i].ay = particles[i].ay * 4 / 8;
						}
    	            	else if (diffHeight > 50){
							particles[i].ay = particles[i].ay * 4 / 7;
						}
    	            	else if (diffHeight > 40){
							particles[i].ay = particles[i].ay * 4 / 6;
						}
    	            	else if (diffHeight > 30){
							particles[i].ay = particles[i].ay * 4 / 5;
						}
    	            	
    	            	// Weak rebounds are cut to 0, which leaves the coin resting on the ground.
    	            	if( particles[i].ay > -2 )
    	            		particles[i].ay = 0;

    					// Each bounce also slows sideways motion by 1/9 until |ax| is 5 or less.
    					if (cons.ABS(particles[i].ax) > 5)
    					{
    						particles[i].ax = particles[i].ax * 8 / 9;
    					}

    					particles[i].bounce++;
    					if (particles[i].bounce < 3)
    					{
    						// The splatter sound plays only on the first two bounces, and only
    						// when scene sound is enabled.
    						if( CharacterManager.defaultHeroData.sceneSound == 1 ) {
    							GameMain.MakeCoinSplatterSnd();
    						}
    					}
    				}
    				
    				// From the fourth bounce, a coin at ground level is collected at random. The
    				// odds grow with the number of bounces: bounce 4 gives 80 in 300, and bounce
    				// 15 or more is certain.
    				if( particles[i].bounce > 0 && ( particles[i].state >= 0 && particles[i].bounce > 3 ) && particles[i].y > -2 )
    				{
    					if( ClbUtil.Rand(300) < ( particles[i].bounce * 20 ) ) {
							if( particles[i].type == COIN_TYPE_HIT || particles[i].type == COIN_TYPE_WIN || particles[i].type == COIN_TYPE_DISAPPEAR)
							{
		    					int value = particles[i].value;
		    					if( particles[i].type != COIN_TYPE_DISAPPEAR )
			    					Applet.moveApplyEffect.AddMoveApplyEffect( particles[i].x, particles[i].y + worldY, GameMain.GetUserMoneyPosX(), GameMain.GetUserMoneyPosY(), 6, ( particles[i].value < 1 ) ? 1 : particles[i].value, particles[i].rotate, 0, 0, 0 );                  
		    	                // Swap-removal: the last coin fills this slot, and i-- makes the
		    	                // loop revisit it.
		    	                particleCount -= 1;
		    	                particles[i].copy(particles[particleCount]);
		    	                // 마지막 파티클이 옮겨왔으므로 같은 위치를 다시 처리한다.
		    	                i--;
		    	                break;
							} else {
								particles[i].state = -1;
								particles[i].count = 5;
							}
    					}
    	            }

    				// When the coin is not removed, it moves in one of two ways. For count up to
    				// 3, it eases in by moving ax/(4-count), which is a third, then a half, then
    				// the full step. After that it follows full physics.
    				if( particles[i].state >= 0 || particles[i].count <= 10 )
    				{
    					if( particles[i].count > 3 )
		                {
    						// Only a rising step updates maxHeight, so the stored value ends up at
    						// the peak of the arc.
    						if (particles[i].y + particles[i].ay < particles[i].y)
    							particles[i].maxHeight = particles[i].y + particles[i].ay;
    						
		    	            particles[i].x += particles[i].ax;
		    	            particles[i].y += particles[i].ay;
		    	            
		    	            // Side walls sit 20 pixels inside each screen edge. A coin that hits
		    	            // one is pushed back with 4/5 of its speed, reversed.
		    	            if( particles[i].x <= 20 && particles[i].ax < 0 ) {
		    	            	particles[i].x = 20;
		    	            	particles[i].ax = - particles[i].ax * 4 / 5;
		    	            }
		    	            else if( particles[i].x >= Graph.lcd_w - 20 && particles[i].ax > 0 ) {
		    	            	particles[i].x = Graph.lcd_w - 20;
		    	            	particles[i].ax = - particles[i].ax * 4 / 5;
		    	            }
		    	            
	    	            	// Gravity of 3 per frame, with falling speed capped at 30. Once a coin
	    	            	// rests at y 0 with ay 0, it stops accelerating.
	    	            	if( particles[i].y < 0 || particles[i].ay != 0 ) {
	    	            		particles[i].ay += 3;
			    	            if( particles[i].ay > 30 )
			    	            	particles[i].ay = 30;
	    	            	}

	    	            	// Keeps the coin from sinking below ground. The next frame's y >= 0
	    	            	// check then triggers the bounce.
	    	            	if( particles[i].y > 0 )
	    	            		particles[i].y = 0;	
	    	            	
	    	            	// The coin spins 5 degrees per frame in the direction it moves. Adding
	    	            	// 355 modulo 360 subtracts 5 without going negative.
	    	            	if( particles[i].ax > 0 ) {
	    	            		particles[i].rotate += 5;
	    	            		particles[i].rotate %= 360;
	    	            	}
	    	            	else {
	    	            		particles[i].rotate += 355;
	    	            		particles[i].rotate %= 360;
	    	            	}
		                }
		                else
		                {
		    	            // Divisors are 3, 2 and 1 for count 1 to 3. For example, ax 30 moves
		    	            // 10, then 15, then 30.
		    	            particles[i].x += particles[i].ax / (4-particles[i].count);
		    	            particles[i].y += particles[i].ay / (4-particles[i].count);
		                }
    				}
    				else {
    	                particleCount -= 1;
    	                particles[i].copy(particles[particleCount]);
    	                i--;
    	            }
    				break;
	    		// HORZ coins hop with a fixed schedule rather than rebounding from their peak.
	    		case COIN_TYPE_HORZ :
    				if( particles[i].count > 5 && particles[i].y >= 0 )
    				{
    					particles[i].y = 0;
    					// Hop speed is -25 for the first ground contact, then -20, -15, -10, and
    					// -5 from the fifth contact onward.
    					particles[i].ay = -25 + ( 5 * particles[i].bounce );
    					
    					if( particles[i].ay > -5 )
    						particles[i].ay = -5;
    					    					    					
    					particles[i].bounce++;
    				}
    				
    				// From the sixth hop, a grounded coin is collected with probability 10 times
    				// bounce out of 100, which is certain by bounce 10. It always counts as 1
    				// toward the money effect.
    				if( particles[i].bounce > 0 && particles[i].bounce > 5 && particles[i].y > -2 && ClbUtil.Rand(100) < ( 10 * particles[i].bounce ) )
                	{
    					int value = particles[i].value;
    					Applet.moveApplyEffect.AddMoveApplyEffect( particles[i].x, particles[i].y + worldY, GameMain.GetUserMoneyPosX(), GameMain.GetUserMoneyPosY(), 6, 1, particles[i].rotate, 0, 0, 0 );                  
    					particleCount -= 1;
	                    particles[i].copy(particles[particleCount]);
	                    i--;
                	}
                	else
                	{
	                	particles[i].x += particles[i].ax;
		            
	    	            // Gravity of 4 per frame, with falling speed capped at 20. There are no
	    	            // side walls in this branch.
	    	            particles[i].ay += 4;
		            
		            	if( particles[i].ay > 20 )
		            		particles[i].ay = 20;		            
		
		            	particles[i].y += particles[i].ay;
		
		            	// The coin may dip up to 5 below ground, which satisfies the y >= 0 test
		            	// for the next hop.
		            	if( particles[i].y > 5 )
		            		particles[i].y = 5;
		            
		            	if( particles[i].ax > 0 ) {
		            		particles[i].rotate += 5;
		            		particles[i].rotate %= 360;
		            	}
		            	else {
		            		particles[i].rotate += 355;
		            		particles[i].rotate %= 360;
		            	}
                	}
	    			break;
    		}
    	}
    }

    /**
     * Draws live coins in slot order. Each coin's y is shifted by worldY, and its image frame and
     * vertical offset are picked from its value.
     */
    public void Paint()
    {
    	for( int i = 0; i < particleCount; i++ )
    	{
    		// kind is reset before the effect for this coin is chosen.
    		Applet.gPixelOp.kind = 0;
	    	if( particles[i].state < 0 )
	    		PixelOp.set( Applet.gPixelOp, 1, ( 10 - particles[i].count ) * 50, -16777216L );
	    	else {
		    	// Non-HORZ coins are drawn with a tint. It is full strength below count 5, then
		    	// fades by 25 per frame until count 15. For example, count 10 gives 125.
		    	if( particles[i].type != COIN_TYPE_HORZ && particles[i].count < 5 )
		    		PixelOp.set( Applet.gPixelOp, 4, Graph.ALPHA_MAX, -256L );
		    	else if( particles[i].type != COIN_TYPE_HORZ && particles[i].count < 15 )
		    		PixelOp.set( Applet.gPixelOp, 4, ( 15 - particles[i].count ) * 25, -256L );
	    	}
	    	// Recognised values map to frames 1 to 17 of imgSceneCoin, with larger values lifted
	    	// further. Any other value uses frame 0 with no offset.
	    	switch( particles[i].value )
	    	{
				case 10:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 3, 0, 2, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 50:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 5, 0, 3, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 100:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 7, 0, 4, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 500:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 9, 0, 5, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 1000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 11, 0, 6, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 5000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 11, 0, 7, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 10000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 11, 0, 8, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 50000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 11, 0, 9, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 100000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 11, 0, 10, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 500000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 11, 0, 11, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 1000000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 13, 0, 12, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 5000000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 13, 0, 13, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 10000000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 13, 0, 14, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 50000000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 13, 0, 15, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 100000000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 13, 0, 16, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 500000000:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 13, 0, 17, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				case 5:
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY - 1, 0, 1, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
				default: 
	                Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY    , 0, 0, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
					break;
	    	}
    	}
    }

    /**
     * Returns how many of cnt coins still fit in the pool, or -1 when the pool is full. For
     * example, with 290 live coins, cnt 5 returns 5 and cnt 20 returns 9.
     */
    public int CheckMakeCoin( int cnt ) {
    	if( particleCount >= 300 ) return -1;
    	if( cnt < ( 300 - particleCount ) ) return cnt;
    	return 299 - particleCount;
    }
    
    /**
     * Spawns HORZ coins around the right screen edge, 30 above ground, moving left.
     */
    public void CoinGenerate( int coinCnt, int coinValue )
    {
    	CoinGenerateRange( Graph.lcd_w, -30, coinCnt, coinValue );
    }

    /**
     * Every coin starts at exactly (x, y) as a HIT coin, with a random leftward and upward throw.
     */
    public void CoinGenerate( int x, int y, int coinCnt, int coinValue )
    {
    	int nx, ny, ax, ay;
    	for (int i = 0; i < coinCnt; i++)
    	{
    		nx = x;
    		ny = y;
    		ax = -ClbUtil.Rand_2(10, 15);
    		ay = -ClbUtil.Rand_2(5, 30);
    		
    		CoinBombGenerate(nx, ny, ax, ay, coinValue, 0, 0, 0);
    	}
    }	

    public void CoinGenerateRange( int coinCnt, int coinValue )
    {
    	CoinGenerateRange( Graph.lcd_w, -30, coinCnt, coinValue );
    }

    public void CoinGenerateRange( int set_x, int set_y, int coinCnt, int coinValue )
    {
    	int x, y, ax, ay;
    	for (int i = 0; i < coinCnt; i++)
    	{
    		// Spawns within 20 of (set_x, set_y) on each axis.
    		x = ClbUtil.Rand(40) + set_x - 20;
    		y = ClbUtil.Rand(40) + set_y - 20;
    		ax = -ClbUtil.Rand_2(10, 15);
    		ay = -ClbUtil.Rand_2(5, 30);
    		
    		CoinBombGenerate(x, y, ax, ay, coinValue, 0, 0, COIN_TYPE_HORZ);
    	}
    }

}
