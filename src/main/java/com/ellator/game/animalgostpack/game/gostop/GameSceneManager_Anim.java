/*
 * Runs a small animated scene in which animals hop toward a house, are counted when they reach it,
 * and leave coin particles that bounce and then fly to the coin counter. Each frame, Update
 * advances every live SceneAnimal through its state machine and Move, then advances the SceneCoin
 * particles; Paint draws the house, the animals, the tally sign and the coins. Animal positions
 * are measured from the house's draw point, so (0,0) is the house and y = 0 is the ground, with
 * negative y above it. The inner classes reach the manager through the global
 * Applet.sceneControl_anim rather than through their enclosing instance. LoadInitialize must run
 * before any animal is made, updated or painted, because the animal pools stay null until then.
 */
package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbMath;
import com.ellator.game.animalgostpack.lib.ClbThreadSystem;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.stVector2;

public class GameSceneManager_Anim
{
	/**
	 * Trigger kinds accepted by MakeEventTrigger.
	 */
	public static final int TRIGGER_ANIMAL_LANDING = 0;
	public static final int TRIGGER_HURRYUP = 1;

	/**
	 * Scene anchor; ChangeSceneXY places the house and the coin ground relative to it.
	 */
	public int sceneX;
	public int sceneY;
	/**
	 * Number of live animals; only animal[0 .. animalCnt-1] are live, and slots beyond are reused
	 * by later spawns.
	 */
	public int animalCnt;
	public byte animalEnter_tick;
	/**
	 * Grows by one per spawn and becomes both order and uid of the new animal, so uids stay
	 * distinct between Init calls.
	 */
	public int animalMakeCnt;
	/**
	 * Set to 1 only by a TRIGGER_HURRYUP with param 1 and cleared by Init; while nonzero, resting
	 * animals switch to STATE_MOVE when their wait ends instead of rolling at random.
	 */
	public byte hurryUp;
	
	/**
	 * Per-kind tally of animals that reached the house, indexed by kind 0 to 6.
	 */
	public int[] strikeAnimals = new int[7];
	public stVector2 enterVec = new stVector2();
	/**
	 * Scratch vector that Paint fills with an animal's moveVector and normalises.
	 */
	public stVector2 calcVec = new stVector2();
	
	public SceneAnimal tempAnimal;
		
	/**
	 * One animal in the scene, held in a preallocated pool slot; Set starts it in STATE_START, and
	 * Update runs one state step and then Move once per frame.
	 */
	public class SceneAnimal
	{
		/**
		 * ChangeState maps each state to a motion index from 0 to 6, the range Paint accepts.
		 */
		public static final int STATE_IDLE = 0;
		public static final int STATE_SLEEP = 1;
		public static final int STATE_SURPRISE = 2;
		public static final int STATE_ANGRY = 3;
		public static final int STATE_HAPPY = 4;
		public static final int STATE_LANDING = 5;
		public static final int STATE_MOVE = 6;
		public static final int STATE_HIJACKING = 7;
		public static final int STATE_BOUCE_BACK = 8;
		public static final int STATE_START = 9;
		public static final int STATE_END = 10;
		public static final int STATE_MAXNUM = 11;

		public static final int JUMP_PREPARE = 0;
		public static final int JUMP_FLY = 1;
		
		/**
		 * Added to moveVector.y on every airborne Move step, in the cons.FIX scale.
		 */
		public static final int GRAVITY_FORCE = 2;
		
		public int kind;
		public int state;
		public int tick;
		/**
		 * Sums ClbThreadSystem.GetGapTime(0) on every Update; Set resets it.
		 */
		public long stackTick;
		/**
		 * Inside STATE_MOVE, 0 means waiting on the ground before a hop and 1 means airborne.
		 */
		public int stateStep;
		public int motion;
		public int motionTick;
		/**
		 * order and uid both come from animalMakeCnt; uid travels with Copy, so
		 * GetAnimalIndexByUid can find an animal after sorting or swap-removal has moved it to
		 * another slot.
		 */
		public int order;
		public int uid;
		public stVector2 pos = new stVector2();
		public stVector2 beforePos = new stVector2();
		public stVector2 offset = new stVector2();
		/**
		 * Velocity in the cons.FIX scale; Move adds cons.UNFIX of it to pos.
		 */
		public stVector2 moveVector = new stVector2();
		public stVector2 calcVec = new stVector2();
		/**
		 * Vertical shift added when drawing, and the key SortAnimals orders the pool by.
		 */
		public int draw_offset;
	
		/**
		 * Resets every per-spawn field; the default velocity is a downward push of GRAVITY_FORCE,
		 * so an animal spawned above the ground falls until CheckLanding succeeds.
		 */
		public void Set( int _kind, int _posX, int _posY, int _offset, int _order )
		{
			kind = _kind;
			pos.x = _posX;
			pos.y = _posY;
			draw_offset = _offset;
			order = _order;
			uid = _order;
			beforePos.copy(pos);
			offset.init();
			stackTick = 0;
			moveVector.x = 0;
			moveVector.y = cons.FIX( GRAVITY_FORCE );

			ChangeState( STATE_START );
		}

		/**
		 * Same reset as the other Set, but with an explicit starting velocity in the cons.FIX
		 * scale.
		 */
		public void Set( int _kind, int _posX, int _posY, int _offset, int _order, int _ax, int _ay )
		{
			kind = _kind;
			pos.x = _posX;
			pos.y = _posY;
			draw_offset = _offset;
			order = _order;
			uid = _order;
			beforePos.copy(pos);
			offset.init();
			stackTick = 0;
			moveVector.x = _ax;
			moveVector.y = _ay;
			
			ChangeState( STATE_START );
		}

		/**
		 * Resets tick and stateStep and picks the motion for the new state; STATE_BOUCE_BACK also
		 * launches the animal, and STATE_END credits its kind to the house tally at once.
		 */
		public void ChangeState( int _state )
		{
			state = _state;
			tick = 0;
			stateStep = 0;
	
			switch( _state )
			{
			case STATE_START:
				ChangeMotion( 2 );
				break;
			case STATE_IDLE:
				ChangeMotion( 0 );
				break;
			case STATE_SLEEP:
				ChangeMotion( 1 );
				break;
			case STATE_SURPRISE:
				ChangeMotion( 2 );
				break;
			case STATE_ANGRY:
				ChangeMotion( 3 );
				break;
			case STATE_HAPPY:
				ChangeMotion( 4 );
				break;
			case STATE_LANDING:
				ChangeMotion( 5 );
				break;
			case STATE_MOVE:
				ChangeMotion( 6 );
				break;
			case STATE_HIJACKING:
				ChangeMotion( 2 );
				break;
			case STATE_BOUCE_BACK:
				ChangeMotion( 2 );
				// Launches upward and to the right; when the animal is left of the house (pos.x <
				// 0), the x speed is negated so it is thrown farther away from the house.
				moveVector.x = cons.FIX( ClbUtil.Rand_2( 20, 40 ) );
				moveVector.y = -cons.FIX( ClbUtil.Rand_2( 5, 10 ) );
				if( pos.x < 0 ) moveVector.x *= -1;
				break;
			case STATE_END:
				{
					// The tally rises the moment the state is entered; the coin is awarded only
					// later, when Update removes the animal.
					Applet.sceneControl_anim.AddAnimals( kind, 1 );
				}
				break;
			}
		}
		
		public void Init()
		{
			
		}
		
		public void ChangeMotion( int _motion )
		{
			motion = _motion;
			motionTick = 0;
		}
		
		/**
		 * The ground is y = 0; anything at or below it counts as landed.
		 */
		public boolean CheckLanding()
		{
			if( pos.y >= 0 ) return true;
			return false;
		}

		/**
		 * Nothing moves and no arrival check is made while both velocity components are zero, so a
		 * grounded animal only moves again after a state sets a new velocity.
		 */
		public void Move()
		{
			int temp;
			if( moveVector.x == 0 & moveVector.y == 0 ) return;
							
			beforePos.copy( pos );
			pos.x += cons.UNFIX( moveVector.x );
			pos.y += cons.UNFIX( moveVector.y );
			
			if( state != STATE_END )
			{
				// Distance from the house anchor; coming within 30, for example at (-20, -10)
				// where the distance is about 22, ends the animal's trip.
				temp = (int)ClbUtil.Distance2D( 0, 0, pos.x, pos.y );
				if( temp < 30 ) ChangeState( STATE_END );
			}
			
			// Landing clamps y to the ground and clears the velocity, so gravity acts only while
			// the animal is airborne.
			if( pos.y >= 0 )
			{
				pos.y = 0;
				moveVector.init();			
				return;
			}

			if( state == STATE_MOVE )
			{
				if( pos.y > 65 && beforePos.y < 65 )
				{
					for( int i = 0 ; i < Applet.sceneControl_anim.animalCnt ; i++ )
					{
						if( Applet.sceneControl_anim.animal[i].pos.y < 2 && cons.ABS( Applet.sceneControl_anim.animal[i].pos.x - pos.x ) < 15
							&& cons.ABS( Applet.sceneControl_anim.animal[i].draw_offset - draw_offset ) < 6 )
						{
							motionTick = 0;
							stateStep = 0;
							motionTick = 9;
							if( Applet.sceneControl_anim.animal[i].state== STATE_IDLE || Applet.sceneControl_anim.animal[i].state== STATE_SLEEP ||
								Applet.sceneControl_anim.animal[i].state== STATE_HAPPY ) Applet.sceneControl_anim.animal[i].ChangeState( ( ClbUtil.Rand( 100 ) < 50 ? STATE_SURPRISE : STATE_ANGRY ) );
						}		
					}
				}
			}
	
			// Horizontal drag of one fifth per step with integer truncation, for example 100
			// becomes 80 and then 64; gravity is then added to the vertical speed.
			moveVector.x = moveVector.x * 4 /5;
			moveVector.y += cons.FIX( GRAVITY_FORCE );

		}

		/**
		 * Returns 1 when the animal has finished and must be removed by the caller, otherwise 0;
		 * Move is skipped on the frame that returns 1.
		 */
		public int Update()
		{
			Applet.getActiveCanvasId();
			
			tick++;
			motionTick++;
			stackTick += ClbThreadSystem.GetGapTime( 0 );
			
			switch( state )
			{
			case STATE_IDLE:
				{
					// Every 20 ticks an idle animal either obeys hurryUp or restarts its wait and,
					// on a Rand(100) draw below 30, splits evenly between sleeping and moving.
					if( tick > 20 )
					{
						if( Applet.sceneControl_anim.hurryUp != 0 ) ChangeState( STATE_MOVE );
						else
						{
								tick = 0;
								if( ClbUtil.Rand( 100 ) < 30 )
								{
									if( ClbUtil.Rand( 100 ) < 50 ) ChangeState( STATE_SLEEP );
									else ChangeState( STATE_MOVE );								
								}
						}	
					}
				}
				break;
			case STATE_SLEEP:
				{
					if( tick > 50 )
					{
						if( Applet.sceneControl_anim.hurryUp != 0 ) ChangeState( STATE_MOVE );
						else
						{
							// Resetting tick to 20 rather than 0 means later rolls come every 31
							// updates instead of every 51.
							tick = 20;
							if( ClbUtil.Rand( 100 ) < 30 )
							{
								if( ClbUtil.Rand( 100 ) < 50 ) ChangeState( STATE_IDLE );
								else ChangeState( STATE_MOVE );								
							}	
						}	
					}
				}
				break;
			case STATE_SURPRISE:
			case STATE_ANGRY:
				{
					if( tick > 30 )
					{
						if( Applet.sceneControl_anim.hurryUp != 0 ) ChangeState( STATE_MOVE );
						else
						{
							// After the first 31 updates, the reset to 20 makes each later roll
							// come 11 updates apart.
							tick = 20;
							if( ClbUtil.Rand( 100 ) < 50 )
							{
								if( ClbUtil.Rand( 100 ) < 50 ) ChangeState( STATE_IDLE );
								else ChangeState( STATE_MOVE );								
							}	
						}	
					}
				}			
				break;
			case STATE_HAPPY:
				{
					if( tick > 30 )
					{
						if( Applet.sceneControl_anim.hurryUp != 0 ) ChangeState( STATE_MOVE );
						else
						{
							// The reset to 10 makes later rolls come 21 updates apart.
							tick = 10;
							if( ClbUtil.Rand( 100 ) < 50 )
							{
								if( ClbUtil.Rand( 100 ) < 50 ) ChangeState( STATE_IDLE );
								else ChangeState( STATE_MOVE );								
							}	
						}	
					}
				}			
				break;
			case STATE_LANDING:
				{
					// The landing pose lasts 11 updates, then the animal rests or starts hopping
					// with even odds.
					if( tick > 10 )
					{
						if( ClbUtil.Rand( 100 ) < 50 ) ChangeState( STATE_IDLE );
						else ChangeState( STATE_MOVE );
					}
				}			
				break;
			case STATE_MOVE:
				{
					// Hop cycle: stateStep 0 waits until motionTick reaches 9 and then launches;
					// stateStep 1 waits for landing and then restarts the wait.
					if( stateStep == 1 && CheckLanding() )
					{
						motionTick = 0;
						stateStep = 0;
					}
					else if( stateStep == 0 && motionTick >= 9 )
					{
						stateStep = 1;
						// The x speed is FIX(5) minus FIX(pos.x / divisor), so animals to the left
						// of the house (negative pos.x) get pulled toward it; at pos.x = -200 with
						// a divisor of 10, the subtracted term is FIX(-20). Animals within 100 can
						// draw a smaller divisor, from 5, which gives a stronger pull.
						if( cons.ABS( pos.x ) < 100 )
						{
							moveVector.x = cons.FIX( 5 ) - cons.FIX( pos.x / ClbUtil.Rand_2( 5 , 20 ) );
							// Farther animals jump higher: at |pos.x| = 200 with a divisor of 52,
							// the extra upward term is FIX(3).
							moveVector.y = - cons.FIX( 5 ) - cons.FIX( cons.ABS( pos.x ) / ( ClbUtil.Rand( 5 ) + 50 ) );
						} 
						else 
						{
							moveVector.x = cons.FIX( 5 ) - cons.FIX( pos.x / ClbUtil.Rand_2( 10 , 20 ) );
							moveVector.y = - cons.FIX( 5 ) - cons.FIX( cons.ABS( pos.x ) / ( ClbUtil.Rand( 5 ) + 50 ) );
						}						
					}
				}
				break;
			case STATE_HIJACKING:
				{
					// Held in place for 50 ticks while Paint draws the effect image over it, then
					// resumes hopping.
					if( tick > 50 ) ChangeState( STATE_MOVE );
				}			
				break;
			case STATE_BOUCE_BACK:
				{
					if( CheckLanding() ) ChangeState( STATE_MOVE );
				}			
				break;
			case STATE_START:
				{
					// A first landing fires the landing trigger, which angers sleeping or happy
					// animals within 200 on x.
					if( CheckLanding() )
					{
						ChangeState( STATE_LANDING );
						Applet.sceneControl_anim.MakeEventTrigger( pos.x, pos.y, TRIGGER_ANIMAL_LANDING, 0 );
					}
					else
					{	
						// An animal spawned in the air with zero velocity would never move,
						// because Move returns early, so it gets a random kick here.
						if( moveVector.x == 0 && moveVector.y == 0 )
						{
							moveVector.x += cons.FIX( ClbUtil.Rand( 6 ) - 3 );
							moveVector.y -= cons.FIX( ClbUtil.Rand_2( 5 , 10 ) );
						} 
						
					}
				}
				break;
			case STATE_END:
				{
					// While fading, Move still runs, but the arrival check is skipped because the
					// state is already STATE_END.
					if( tick > 5 )
					{
						GameMain.AddCoinSubAdd( 1 ) ;
						return 1;
					}
				}			
				break;
			}
			
			Move();
			
			return 0;
		}

		/**
		 * Full value copy; pool slots are never reassigned, so removal and sorting move animals by
		 * copying their fields between slots.
		 */
		public void Copy( SceneAnimal obj )
		{
			kind = obj.kind;
			state = obj.state;
			tick = obj.tick;
			stackTick = obj.stackTick;
			stateStep = obj.stateStep;
			motion = obj.motion;
			motionTick = obj.motionTick;
			order = obj.order;
			uid = obj.uid;
			draw_offset = obj.draw_offset;
			
			pos.copy( obj.pos );
			beforePos.copy( obj.beforePos );
			offset.copy( obj.offset );
			moveVector.copy( obj.moveVector );
			calcVec.copy( obj.calcVec );
		}
	}

	/**
	 * The house the animals walk to; its draw point is the origin of every animal position.
	 */
	public class AnimalHouse
	{
		public int draw_x;
		public int draw_y;
		public int offset_x;
		public int offset_y;
		public int state;
		public int tick;
		public AniContainer aniHouse;
		public byte ani_index;
		
		public void Init( int _x, int _y )
		{
			draw_x = _x;
			draw_y = _y;
			offset_x = 0;
			offset_y = 0;

			ChangeState( 0 );
		}
		
		public void ChangeXY( int x, int y )
		{
			draw_x = x;
			draw_y = y;
		}
	
		public void ChangeState( int _state )
		{
			state = _state;
			tick = 0;
		}
	
		/**
		 * Switches the house animation to the given wrap index and restarts it; does nothing
		 * before LoadResource has created the container.
		 */
		public void ChangeAniIndex( int _index )
		{
			if( aniHouse == null ) return;
			ani_index = (byte)_index;
			aniHouse.curWrapIndex = ani_index;
			aniHouse.tick = 0;
			
			int canvasId = Applet.getActiveCanvasId();
			if( canvasId == 12 && CharacterManager.defaultHeroData.sceneSound == 1 ) ;
			else if( canvasId != 12 ) 
			{	
				if( CharacterManager.defaultHeroData.sceneVisual == 1 )
				{
					if( CharacterManager.defaultHeroData.sceneSound == 1 )
					{
					}
				}
			}
			
		}

		
		public boolean LoadResource()
		{
			// Creates the container only once, so repeated calls keep the one already loaded.
			if( aniHouse == null ) aniHouse = ClbLoader.CreateAniContainer( 10600 );
			return true;
		}
		
		public boolean FreeResource()
		{
			// Nulled after deletion so that a later LoadResource creates a new container.
			cons.SAFE_DELETE_ANICONTAINER( aniHouse );
			aniHouse = null;
			return true;
		}
		
		/**
		 * aniHouse must be loaded, because its tick is read; the animation is advanced before it
		 * is drawn.
		 */
		public void Paint( int worldY )
		{
			AniContainer.Update( aniHouse );
			
			KeyAniManager.Paint_OP_Container_Ani( aniHouse, aniHouse.tick, offset_x + draw_x, draw_y + offset_y + worldY, 0, 100, 100, 0, 0, 0, 0, -16777216L );
		}


	}

	/**
	 * Fixed pool of PARTICLE_MAXNUM coin particles; the live ones are particles[0 ..
	 * particleCount-1], and removal copies the last live one into the freed slot.
	 */
	public class SceneCoin
	{
		public static final int COIN_TYPE_HIT = 0;
		public static final int COIN_TYPE_HORZ = 1;
		public static final int COIN_TYPE_DISAPPEAR = 2;
		public static final int PARTICLE_MAXNUM = 300;	

		/**
		 * x and y are scene units with the ground at y = 0; ax and ay are the per-update steps;
		 * bounce counts the ground hits.
		 */
		public class SceneCoin_Part
		{
			public int x;
			public int y;
			public int ax;
			public int ay;
			public int param;
			public int param2;
			public int count;
			public int state;
			public int bounce;
			public int rotate;
			public int type;
			public int maxHeight;
			
			public void Set( int _x, int _y, int _ax, int _ay, int _param, int _param2, int _type )
			{
				x = _x;
				y = _y;
				ax = _ax;
				ay = _ay;
				param = _param;
				param2 = _param2;	
				
				count = 0;
				state = 0;
				bounce = 0;
				// The start angle is a random multiple of 10 degrees.
				rotate = ClbUtil.Rand_2( 0, 36 ) * 10;
				type = _type;
				
				maxHeight = y;
			}		
	
			public void copy( SceneCoin_Part obj )
			{
				x = obj.x;
				y = obj.y;
				ax = obj.ax;
				ay = obj.ay;
				param = obj.param;
				param2 = obj.param2;
				
				count = obj.count;
				state = obj.state;
				bounce = obj.bounce;
				rotate = obj.rotate;
				type = obj.type;
				
				maxHeight = obj.maxHeight;
			}
		}
		
		public SceneCoin_Part[] particles = new SceneCoin_Part[ PARTICLE_MAXNUM ];
		public int particleCount;
		public int worldY;

		public SceneCoin()
		{
			for( int i = 0 ; i < PARTICLE_MAXNUM ; i++ )
				particles[i] = new SceneCoin_Part();
			particleCount = 0;		
		}
		
		public void Init( int wy )
		{
			particleCount = 0;
			worldY = wy;
		}
		
		public void CoinGenerateByAttack( int cx, int cy, int atkValue )
		{
			CoinGenerateByAttack( cx, cy, atkValue, 0, 0 );		
		}
	
		/**
		 * atkValue is the number of particles; dir 1 sprays left, 3 sprays right, 0 sprays upward,
		 * and any other dir adds nothing. The offsets become the particle's velocity, not its
		 * position.
		 */
		public void CoinGenerateByAttack( int cx, int cy, int atkValue, int dir, int type )
		{
			int max_cnt, offset_x, offset_y;
			max_cnt = atkValue;
			offset_x = 0;
			offset_y = 0;
			for( int i = 0 ; i < max_cnt ; i++ )
			{
				// This path may fill all 300 slots, while the Drop and Bomb paths stop at 299.
				if( particleCount >= PARTICLE_MAXNUM ) break;
				if( dir == 1 )
				{
					offset_x = -10 - ClbUtil.Rand( 50 );
					offset_y =  5 - ClbUtil.Rand( 20 );
				} else if( dir == 3 )
				{
					offset_x = 10 + ClbUtil.Rand( 50 );
					offset_y = 5 - ClbUtil.Rand( 20 );
				}
				else if( dir == 0 )
				{
					offset_x =  ClbUtil.Rand( 40 ) - 20;
					offset_y = -ClbUtil.Rand_2( 20, 40 ) ;
				}
				else
				{
					continue;
				}
				particles[ particleCount++ ].Set( cx, cy, offset_x, offset_y, 0, 0, type );
			}
		}
		
		public void CoinDropGenerate( int x, int y, int cnt )
		{
			CoinDropGenerate( x, y, 60, 30, cnt );
		}
		
		/**
		 * Spreads cnt coins over a width-by-height box whose centre is (x, y), by subtracting half
		 * of each size.
		 */
		public void CoinDropGenerate( int x, int y, int width, int height, int cnt )
		{
			for( int i = 0 ; i < cnt ; i++ )
			{ 
				CoinDropGenerate( ClbUtil.Rand( width ) + x - ( width >> 1 ), ClbUtil.Rand( height ) + y - ( height >> 1 ),  ClbUtil.Rand( 4 ) - 2, 0, 0, 0 );
			}
		}	
		
		public void CoinDropGenerate( int x, int y, int ax, int ay, int param, int param2 )
		{			
			// Stops once 299 particles are live.
			if( particleCount >= PARTICLE_MAXNUM - 1 ) return;
			particles[particleCount++].Set( x, y, ax, ay, param, param2, 1 );
		}
		
		public void CoinBombGenerate( int x, int y, int cnt )
		{
			CoinBombGenerate( x, y, 40, 20, cnt );
		}
		   
		/**
		 * Each coin gets a random sideways step and an upward speed; the scene shakes once per
		 * batch, not once per coin.
		 */
		public void CoinBombGenerate( int x, int y, int width, int height, int cnt )
		{
			for( int i = 0 ; i < cnt ; i++ )
			{ 
				CoinBombGenerate( ClbUtil.Rand( width ) + x - ( width >> 1 ), ClbUtil.Rand( height ) + y - ( height >> 1 ),  ClbUtil.Rand( 20 ) - 10, -ClbUtil.Rand_2( 15, 30 ), 0, 0 );
			}
			Applet.sceneControl_anim.SceneShake();
		}	
		   
		public void CoinBombGenerate( int x, int y, int ax, int ay, int param, int param2 )
		{
			if( particleCount >= PARTICLE_MAXNUM - 1 ) return;
			particles[particleCount++].Set( x, y, ax, ay, param, param2, 1 );
		}
   
		/**
		 * Per update: bounce on reaching the ground, possibly fly off to the counter once settled,
		 * then integrate the motion.
		 */
		public void Update()
		{
			int canvasId = Applet.getActiveCanvasId();
			for( int i = 0 ; i < particleCount ; i++ )
			{
				particles[i].count++;
				
				// The 5-update grace period lets particles spawned at or below the ground leave
				// before bouncing. Each bounce is weaker: ay goes -25, -20, -15, -10, then stays
				// at -5.
				if( particles[i].count > 5 && particles[i].y >= 0  )
				{
					particles[i].y = 0;
					particles[i].ay = particles[i].bounce * 5 - 25;
					if( particles[i].ay > -5 ) particles[i].ay = -5;
					particles[i].bounce++;
					
					if( particles[i].bounce < 3 )
					{
						// On canvas 12 only sceneSound must be 1; on any other canvas both
						// sceneVisual and sceneSound must be 1. Only the first three bounces make
						// a sound.
						if( ( canvasId == 12 && CharacterManager.defaultHeroData.sceneSound == 1 )
							|| ( canvasId != 12 && CharacterManager.defaultHeroData.sceneVisual == 1 && CharacterManager.defaultHeroData.sceneSound == 1 ) )
							Applet.MakeCoinSplatterSnd();
					}
				}
				
				if( particles[i].bounce > 0 )
				{
					// After 6 or more bounces and near the ground, the chance of leaving is bounce
					// * 10 out of 100, so 60 at bounce 6.
					if( particles[i].bounce > 5 && particles[i].y > -2 )
					{
						if( ClbUtil.Rand( 100 ) < particles[i].bounce * 10  )
						{
							Applet.moveApplyEffect.AddMoveApplyEffect( particles[i].x, particles[i].y + worldY - 10, GameMain.GetCoinPosX(), GameMain.GetCoinPosY(), 0, 1, 0, 0, 0, 0 );
							// Swap-removal; i-- makes the particle copied in from the end be
							// processed in this same pass.
							particleCount--;
							particles[i].copy( particles[particleCount] );
							i--;
							continue;
						}
					}
				}

				particles[i].x += particles[i].ax;			
				// Gravity adds 4 per update, capped at 20; y is capped at 5, so a particle sinks
				// at most 5 below the ground before the next bounce check.
				particles[i].ay += 4;
				if( particles[i].ay > 20 ) particles[i].ay = 20;
				particles[i].y += particles[i].ay;
				if( particles[i].y > 5 ) particles[i].y = 5;
				
				// Spins 5 degrees per update in the direction of ax; adding 360 before the modulo
				// keeps the angle in 0..359.
				if( particles[i].ax > 0 ) particles[i].rotate = ( particles[i].rotate + 5 ) % 360;
				else particles[i].rotate = ( particles[i].rotate + 360 - 5 ) % 360;
			}
		}
		
		public void Paint( int offset_y )
		{
			for( int i = 0 ; i < particleCount ; i++ )
			{
				Applet.gPixelOp.kind = 0;
				if( particles[i].state > 0 )
				{
					// Particles with a positive state fade more strongly the longer they live.
					PixelOp.set( Applet.gPixelOp, 4, particles[i].count * 20, -1L );
				}
				Graph.DrawImageRotate( Applet.imgSceneCoin, particles[i].x, particles[i].y + worldY + offset_y, 0, 2, 0, 1, 1, particles[i].rotate, 0, 0, Applet.gPixelOp );
			}
		}
	}

	
	
	/**
	 * Size of both animal pools; spawns beyond it are dropped.
	 */
	public static final int ANIMAL_MAXNUM = 200;
	public AnimalHouse house;
	public SceneCoin coin;
	
	/**
	 * animal holds the live animals; spareAnimal is scratch space for SortAnimals. Both stay null
	 * until LoadInitialize.
	 */
	public SceneAnimal[] animal = null;
	public SceneAnimal[] spareAnimal = null;

	
	
	public GameSceneManager_Anim()
	{
		tempAnimal = new SceneAnimal();
		house = new AnimalHouse();
		coin = new SceneCoin();	
		animal = null;
		spareAnimal = null;
	}
	
	public void Init( int _sceneX, int _sceneY )
	{
		ChangeSceneXY( _sceneX, _sceneY );
		Init();
	}
	
	/**
	 * Drops every live animal by zeroing the count and clears the tallies and hurryUp; the pools
	 * themselves are kept.
	 */
	public void Init()
	{
		animalEnter_tick = 0;
		animalCnt = 0;
		hurryUp = 0;
		animalMakeCnt = 0;
		ClbUtil.memset( strikeAnimals, 0, 0, strikeAnimals.length );		
	}

	public void InitAnimalCnt()
	{
		ClbUtil.memset( strikeAnimals, 0, 0, strikeAnimals.length );		
	}

	public void ChangeSceneXY( int x, int y )
	{
		sceneX = x;
		sceneY = y;
		
		// The coin ground sits 25 above sceneY, and the house is drawn 100 left of the screen
		// centre offset from sceneX.
		house.ChangeXY( sceneX + Graph.lcd_cw - 100, sceneY - 10);
		coin.Init( sceneY - 25 );
	}
	
	/**
	 * Pools are allocated on the first call only; later calls just make sure the house animation
	 * is loaded.
	 */
	public boolean LoadInitialize()
	{
		
		if( animal == null )
		{
			animal = new SceneAnimal[ANIMAL_MAXNUM];
			spareAnimal = new SceneAnimal[ANIMAL_MAXNUM];

			for( int i = 0 ; i < ANIMAL_MAXNUM ; i++ )
			{
				animal[i] = new SceneAnimal();
				spareAnimal[i] = new SceneAnimal();

			}
		}

		house.LoadResource();		

		
		return true;
	}
	
	public boolean LoadResource( int month, int _back_index )
	{
		return true;
	}
	
	public boolean FreeResource()
	{
		return true;
	}
	
	public boolean FreeInitialize()
	{
		house.FreeResource();		

		return true;
	}

	/**
	 * Swap-removal that does not re-sort; an index at or past animalCnt is ignored, and the last
	 * slot copies onto itself before the count drops.
	 */
	public void DeleteAnimalDirect( int index )
	{
		if( index < animalCnt )
		{
			animal[ index ].Copy( animal[ --animalCnt ] );
		}
	}
	
	public void Update()
	{		
		int del_cnt = 0;
		
		// A finished animal is overwritten by the last one and i steps back, so the moved animal
		// is updated in the same pass.
		for( int i = 0 ; i < animalCnt ; i++ )
		{
			if( animal[i].Update() > 0 )
			{
				animal[i].Copy( animal[ animalCnt - 1 ] );
				animalCnt--;
				if( animalCnt == 0 ) i = 0;
				else i--;
				del_cnt++;
			} 
		
		}
		// Swap-removal breaks the draw_offset order, so the pool is re-sorted once after all
		// removals.
		if( del_cnt > 0 ) SortAnimals();
		
		coin.Update();
	}
	
	public void Paint( int offset_y )
	{
		house.Paint( offset_y );
		
		for( int i = 0 ; i < animalCnt ; i++ )	
		{
			// Animals whose kind or motion lies outside 0 to 6 are not drawn.
			if( animal[i].kind < 0 || animal[i].kind > 6  ) continue;
			if( animal[i].motion < 0 || animal[i].motion > 6 ) continue;
			else
			{
				calcVec.copy( animal[i].moveVector );
				ClbMath.NormalVector2D_fast( calcVec );
				
				Applet.gPixelOp.kind = 0;
				if( animal[i].state == SceneAnimal.STATE_END )
				{
					// A finishing animal fades by 50 alpha per tick, and it is removed after tick
					// 5.
					PixelOp.set( Applet.gPixelOp, 1, ( Graph.ALPHA_MAX - animal[i].tick * 50 ), -16777216L );
				}
				else if( animal[i].state == SceneAnimal.STATE_HIJACKING )
				{
					Graph.DrawImageScale( GameMain.imgBlkEff_Up, house.draw_x + animal[i].pos.x, house.draw_y + animal[i].pos.y +  animal[i].draw_offset - 60 + animal[i].tick % 5 * 2  + offset_y, 0, 0, 0, 60, 60, 1, 1, 2, 0, null );

				}
					
				// Animals left of the house (pos.x < 0) are drawn with the other facing flag.
				Applet.animalControl_anim.DrawMotion( animal[i].kind, house.draw_x + animal[i].pos.x, house.draw_y + animal[i].pos.y +  animal[i].draw_offset + offset_y, animal[i].motionTick, animal[i].pos.x >= 0 ? 0 : 1 , animal[i].motion, Applet.gPixelOp );
				
			}
		}
		
		Graph.DrawImage( Applet.imgHouseSign, house.draw_x + house.offset_x - 20, house.draw_y + house.offset_y + 15 + offset_y, 0, 0, 0, 1, 2, 0, null );
		// The sign shows the total of all seven kind tallies.
		Graph.DrawNum( Applet.imgNumberMoneyBlack, house.draw_x + house.offset_x - 20, house.draw_y + house.offset_y + 3 + offset_y, 0, GetCntStrikeAnimalTotal(), 1, 2, -2, false );
		coin.Paint( offset_y );

		if( Applet.getActiveCanvasId() != 12 
				&& GameMain.gameGostop != null 
				&& CharacterManager.defaultHeroData.sceneVisual == 1 )
		{
			Applet.DrawImageScaleByMoveTick( Applet.imgBtnSceneSnd, 30, 52, 0,  CharacterManager.defaultHeroData.sceneSound, 0, 1, 2, 0, null, 21, 0, 0, 0 );
		}		
	}
	
	public boolean CheckMakeAnimal() 
	{ 
		// True while at most 198 animals are live.
		if( animalCnt < ANIMAL_MAXNUM - 1 ) 
			return true; 
		else
			return false;
	}
	
	/**
	 * Returns -1 when full, cnt when it fits, and otherwise the free slot count minus one; for
	 * example, with 190 live animals, cnt 5 gives 5 and cnt 12 gives 9.
	 */
	public int CheckMakeAnimal( int cnt ) 
	{ 
		if( animalCnt >= ANIMAL_MAXNUM ) return -1;
		else 
		{
			if( cnt < ANIMAL_MAXNUM - animalCnt ) return cnt; 
			else return ANIMAL_MAXNUM - animalCnt - 1;
		}
	}
	
	public void MakeAnimals( int kind, int cnt )
	{
		for( int i = 0 ; i < cnt ; i++ )
		{
			MakeAnimal( kind );
		}		
	}
	
	/**
	 * Spawns in one of two ways: on a Rand(100) draw below 70, just beyond one screen width to the
	 * left, near the ground and launched rightward; otherwise high up (about y = -160), between
	 * half a screen and nearly a full screen to the left, dropping under the default gravity push.
	 */
	public void MakeAnimal( int kind )
	{
		if( animalCnt >= ANIMAL_MAXNUM ) return ;
		
		int posX, posY;
			
		if( ClbUtil.Rand( 100 ) < 70 ) 
		{
			posX = -Graph.lcd_w - ClbUtil.Rand_2( 0, 30 );
			posY = -10 -  ClbUtil.Rand( 20 );
			animal[ animalCnt ].Set( kind, posX, posY, ClbUtil.Rand( 12 ) - 8, animalMakeCnt );
			animal[ animalCnt ].moveVector.x = cons.FIX( ClbUtil.Rand_2( 30, 60 ) );
			animal[ animalCnt ].moveVector.y = -cons.FIX( ClbUtil.Rand_2( 8, 16 ) );
		} else
		{
			posX = -ClbUtil.Rand_2( Graph.lcd_cw, Graph.lcd_w - 50 );
			posY = -160 -  ClbUtil.Rand( 20 );
			animal[ animalCnt ].Set( kind, posX, posY, ClbUtil.Rand( 12 ) - 8, animalMakeCnt );
		}

		animalCnt++;
		animalMakeCnt++;
		
		// Re-sorts after every spawn, so a batch from MakeAnimals sorts once per animal.
		SortAnimals();
		
	}

	public void MakeAnimal( int kind, int x, int y, int ax, int ay )
	{
		if( animalCnt >= ANIMAL_MAXNUM ) return;

		animal[ animalCnt ].Set( kind, x, y, ClbUtil.Rand( 12 ) - 8, animalMakeCnt, ax, ay );

		animalCnt++;
		animalMakeCnt++;
		
		SortAnimals();

	}
	
	/**
	 * Bursts cnt animals around (x, y) with random velocities and stops early if the pool fills;
	 * the pool is not re-sorted here.
	 */
	public void MakeBombAnimal( int kind, int x, int y, int cnt )
	{
		for( int i = 0; i < cnt ; i++ )
		{
			if( animalCnt >= ANIMAL_MAXNUM ) break;

			animal[ animalCnt ].Set( kind, x + ClbUtil.Rand( 20 ) - 10, y - ClbUtil.Rand_2( 15, 30 ), ClbUtil.Rand( 12 ) - 8, animalMakeCnt, cons.FIX( ClbUtil.Rand( 60 ) - 30 ), -cons.FIX( ClbUtil.Rand_2( 15, 30 ) ) );
			animalCnt++;
			animalMakeCnt++;
		}
		
		SceneShake();
	}
	
	/**
	 * Copies every live animal to spareAnimal, sorts the draw_offset keys together with their
	 * original indices, then copies each animal back into its sorted slot, skipping slots whose
	 * index is unchanged. Allocates three arrays on every call.
	 */
	public void SortAnimals() 
	{
		if( animalCnt < 2 ) return;

		int i;
		int[] src_data = new int[animalCnt];
		int[] src_order = new int[animalCnt];			
		int[] temp_data = new int[animalCnt];
		for( i = 0 ; i < animalCnt ; i++ )
		{    	
			src_order[i] = i;
			src_data[i] = animal[i].draw_offset;
	    	
			temp_data[i] = src_data[i];
			
			spareAnimal[i].Copy( animal[i] );
		}
						
		ClbUtil.SimpleSortFSAndIndex( src_data, src_order, 0, animalCnt );
        
		for( int sort_i = 0 ; sort_i < animalCnt ; sort_i++ )
		{
			if( sort_i != src_order[ sort_i ] )
			{
				animal[ sort_i ].Copy( spareAnimal[ src_order[ sort_i ] ] );
			}
		}		
	}
	
	
	/**
	 * Ignores kinds outside 0 to 6; any counted arrival also replays the house animation at index
	 * 1.
	 */
	public void AddAnimals( int kind, int cnt )
	{
		if( kind >= 0 && kind <= 6 )
		{
			strikeAnimals[kind] += cnt;
			house.ChangeAniIndex( 1 );
		}
	}

	public int GetCntStrikeAnimalTotal()
	{
		int cnt = 0;
		for( int i = 0 ; i <= 6 ; i++ ) cnt += strikeAnimals[i];
	
		return cnt;
	}
	
	/**
	 * Counts live animals in the given state.
	 */
	public int GetAnimalSameState( int _state )
	{
		int cnt = 0;
		for( int i = 0 ; i < animalCnt ; i++ )
		{
			if( animal[i].state == _state )
				cnt++;
		}
		return cnt;
	}

	public int GetAnimalSameState( int _state, int _innerTick )
	{
		int cnt = 0;
		for( int i = 0 ; i < animalCnt ; i++ )
		{
			// Only animals whose tick is below _innerTick are counted; some states reset tick
			// themselves without changing state.
			if( animal[i].state == _state  && animal[i].tick < _innerTick ) 
				cnt++;
		}
		return cnt;
	}
	
	public int AnimalIndexNearest( int x )
	{
		// Only animals closer than 1000 on x can be found; distance is measured on x only, and -1
		// means none.
		int min_dist = 1000;
		int nearest_id = -1;
		int dist;
		
		for( int i = 0 ; i < animalCnt ; i++ )
		{			
			dist = cons.ABS( x - animal[i].pos.x );
			if( dist < min_dist )
			{
				min_dist = dist;
				nearest_id = i;
			}
		}
		return nearest_id;
	}

	public int AnimalIndexNearestNormalState( int x )
	{
		int min_dist = 1000;
		int nearest_id = -1;
		int dist;
		
		for( int i = 0 ; i < animalCnt ; i++ )
		{
			// Only the resting states qualify: IDLE, SLEEP, SURPRISE, ANGRY and HAPPY.
			if( animal[i].state < SceneAnimal.STATE_LANDING )
			{			
				dist = cons.ABS( x - animal[i].pos.x );
				if( dist < min_dist )
				{
					min_dist = dist;
					nearest_id = i;
				}
			}
		}
		return nearest_id;
	}
	
	public int AnimalIndexNearestInRange( int x, int range )
	{
		int id = AnimalIndexNearest( x );
		if( id < 0 ) return id;
		// Returns -1 when even the nearest animal is farther than range.
		if( cons.ABS( x - animal[id].pos.x ) > range ) return -1;
		return id;
	}

	public int AnimalIndexNearestInRangeNormalState( int x, int range )
	{
		int id = AnimalIndexNearestNormalState( x );
		if( id < 0 ) return id;
		if( cons.ABS( x - animal[id].pos.x ) > range ) return -1;
		return id;
	}
	
	public int GetAnimalIndexByUid( int _uid )
	{
		for( int i = 0 ; i < animalCnt ; i++ )
		{			
			// Linear search; returns -1 if no live animal has this uid.
			if( animal[i].uid == _uid ) return i;
		}
		return -1;
	}

	
	// 동물 트리거들.
	public void MakeEventTrigger( int x, int y, int kind, int param )
	{
		// Only x is used; y is accepted but not read by either trigger.
		switch( kind )
		{
		case TRIGGER_ANIMAL_LANDING:
			{
				for( int i = 0 ; i < animalCnt ; i++ )
				{
					if( cons.ABS( x - animal[i].pos.x ) < 200 )
					{
						if( animal[i].state == SceneAnimal.STATE_SLEEP || animal[i].state == SceneAnimal.STATE_HAPPY ) 
						{
							animal[i].ChangeState( SceneAnimal.STATE_ANGRY );
						}
					}
				}		
			}
			break;
		case TRIGGER_HURRYUP:
			{
				// Only param 1 makes the hurry persist; any other value just rouses the animals
				// once.
				if( param == 1 ) hurryUp = 1;
				for( int i = 0 ; i < animalCnt ; i++ )
				{
					if( animal[i].state != SceneAnimal.STATE_MOVE ) 
					{	
						// Sleeping animals are startled first; any animal already in STATE_MOVE
						// keeps its hop in progress.
						if( animal[i].state == SceneAnimal.STATE_SLEEP ) animal[i].ChangeState(  SceneAnimal.STATE_SURPRISE );
						else animal[i].ChangeState(  SceneAnimal.STATE_MOVE );
					}
				}						
			}
			break;
		}
		
	}
	
	/**
	 * Same capacity rule as CheckMakeAnimal, applied to the 300-slot coin pool.
	 */
	public int CheckMakeCoin( int cnt )
	{ 
		int max_cnt;
		max_cnt = 300;
		if( Applet.sceneControl_anim.coin.particleCount >= max_cnt ) 
		{
			return -1;
		}
		else 
		{
			if( cnt < max_cnt - Applet.sceneControl_anim.coin.particleCount ) 
			{
				return cnt;
			}
			else
			{
				return ( max_cnt - Applet.sceneControl_anim.coin.particleCount - 1 );
			}
		}
	}
	
	public void CoinGenerate( int cnt )
	{
		// Shares its spot, 30 above the house anchor, with CoinGenerateRange(cnt).
		CoinGenerateRange( 0, -30, cnt );
	}
	
	public void CoinGenerate( int x, int y, int cnt )
	{
		for( int i = 0; i < cnt ; i++ )
		{
			// Every coin starts at the same point and moves rightward and upward; each one
			// triggers SceneShake separately.
			Applet.sceneControl_anim.coin.CoinBombGenerate( x, y, ClbUtil.Rand_2( 10, 15  ), -ClbUtil.Rand_2( 5, 30  ), 0, 0 );
		}
	}
	
	public void CoinGenerateRange( int cnt )
	{
		CoinGenerateRange( 0, -30, cnt );
	}
	
	public void CoinGenerateRange( int x, int y, int cnt )
	{
		for( int i = 0; i < cnt ; i++ )
		{
			// Each coin's start is jittered within a 40-by-40 box around (x, y).
			Applet.sceneControl_anim.coin.CoinBombGenerate( x + ClbUtil.Rand( 40 ) - 20, y + ClbUtil.Rand( 40 ) - 20, ClbUtil.Rand_2( 10, 15  ), -ClbUtil.Rand_2( 5, 30  ), 0, 0 );
		}
	}
	
	public void SceneShake()
	{

	}
}
