/*
 * Turns a cache lookup or a remote Observable into a stream of CacheResult items, each flagged
 * with whether its value came from the cache. loadCache reads through CacheManager and wraps each
 * hit. loadRemote, loadRemoteWithCache and loadRemoteWithCacheCheck take each remote emission,
 * reject values that are not CacheResponse or that carry null data, and save accepted responses
 * under the key before emitting them. Subclasses combine these streams in their execute methods.
 * loadRemoteWithCache also reads and clears a per-key sign held by CacheClient, and it can
 * subscribe to remote again when the server asks for cached data that is not on disk.
 */
package com.tech.bbs.network.cache.stategy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tech.android.base.util.LogUtils;
import com.tech.android.util.GsonUtils;
import com.tech.bbs.network.CacheClient;
import com.tech.bbs.network.CacheResponse;
import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;
import com.tech.bbs.network.exception.DataNullException;
import com.tech.bbs.network.exception.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

/**
 * 缓存策略基类。<br>
 */
public abstract class BaseStrategy implements IStrategy{

    <T> Observable<CacheResult<T>> loadCache(CacheManager manager,final Type type, final String key, long expire,
                                     boolean isIgnoreHttpError){
        // Wraps every value loaded for key as a cache-sourced CacheResult (first argument true); a
        // null value becomes an error instead of an item.
        Observable<CacheResult<T>> cacheData = manager.<T>load(type, key, expire)
                .flatMap(new Function<T, ObservableSource<CacheResult<T>>>(){
					@Override
					public ObservableSource<CacheResult<T>> apply(@NonNull T t) throws Exception {
						if (t == null) {
							return Observable.error(new NullPointerException("Not find the cache!"));
						} else {
							if (t instanceof CacheResponse) {
								CacheResponse cacheResponse = (CacheResponse) t;
								LogUtils.log("bbnetwork", "load from cache, data = " + cacheResponse);
								// Flags the response as coming from cache so consumers can tell it
								// apart; the remote paths set this flag to false.
								cacheResponse.setCacheData(true);
							}
							return Observable.just(new CacheResult<T>(true, t));
						}
					}
                });
        // With isIgnoreHttpError true, any load failure, including the null case above, becomes an
        // empty completion, so a following concat or switchIfEmpty can go on to the network; with
        // false, the error reaches the subscriber.
        return isIgnoreHttpError ? cacheData.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends CacheResult<T>>>() {
            @Override public ObservableSource<? extends CacheResult<T>> apply(@NonNull Throwable throwable) throws Exception {
                return Observable.empty();
            }
        }) : cacheData;
    }

    <T> Observable<CacheResult<T>> loadRemote(final CacheManager manager, final String key, Observable<T> source) {
        // Maps each remote emission to one non-cache CacheResult, writing the response to the
        // cache first.
        return source.flatMap(new Function<T, ObservableSource<CacheResult<T>>>() {
                @Override
                public ObservableSource<CacheResult<T>> apply(@NonNull final T t) throws Exception {
                    if (t instanceof CacheResponse) {
                        CacheResponse cacheResponse = (CacheResponse) t;
                        cacheResponse.setCacheData(false);

                        // A response with null data is neither saved nor emitted; it fails with a
                        // DataNullException that carries the response, using the server message or
                        // a default text when the message is empty.
                        if (cacheResponse.getData() == null) {
                        	String msg = cacheResponse.getMessage();
                        	msg = TextUtils.isEmpty(msg) ? "remote: response data is null!" : msg;
							return Observable.error(new DataNullException(msg, t));
                        }

                        // The Boolean from save is ignored, and a save error is replaced by the
                        // same result, so a failed cache write never fails the request.
                        return manager.save(key, t).map(new Function<Boolean, CacheResult<T>>() {
                                @Override
                                public CacheResult<T> apply(@NonNull  Boolean aBoolean) throws Exception {
                                    return new CacheResult<T>(false, t);
                                }
                            }).onErrorReturn(new Function<Throwable, CacheResult<T>>() {
                                @Override
                                public CacheResult<T> apply(@NonNull  Throwable throwable) throws Exception {
                                    return new CacheResult<T>(false, t);
                                }
                            });
                    }
                    // Any value that is not a CacheResponse ends the stream with a
                    // ServerException.
                    return Observable.error(new ServerException("server error!"));
                }
            });
    }

    /**
     *
     * 取远程链接数据，并根据返回的code分情况处理：<br>
     * 1、code为__Cache__时读取本地缓存数据填入结果，读取失败则清除md5并重新请求<br>
     * 2、请求成功时保存md5，无md5且无数据时清除md5<br>
     * 3、数据为null时清除md5并返回DataNullException<br>
     */
    <T> Observable<CacheResult<T>> loadRemoteWithCache(final CacheManager manager, final String key, long expire, Observable<T> remote, final Type type) {
        // Each remote emission goes through three steps: adjust the sign and data according to the
        // response code, reject null data, then save and emit a non-cache result.
        return remote.flatMap(new Function<T, ObservableSource<CacheResult<T>>>() {// flatMap转换为新的Observable<CacheResult<T>>
                @Override
                public ObservableSource<CacheResult<T>> apply(@NonNull final T t) throws Exception {
                    // 第一步：根据返回的code处理md5值
                    if (t instanceof CacheResponse) {
                        CacheResponse cacheResponse = (CacheResponse) t;
                        cacheResponse.setCacheData(false);

                        // For "__Cache__" the disk entry for key is read synchronously, and its
                        // sign and data are copied into the fresh response, which replaces the
                        // server's empty data.
                        if ("__Cache__".equals(cacheResponse.getCode())) {// 服务器要求使用缓存，则读取本地缓存
                            try {
                                // loadSync may throw, and its result is cast to CacheResponse;
                                // both failures end in the catch below.
                                CacheResponse ret = (CacheResponse) manager.getDiskCache().loadSync(type, key, expire);
                                if (ret != null && ret.getData() != null) {
                                    String md5 = ret.getSign();
                                    T data = (T) ret.getData();
                                    if (!TextUtils.isEmpty(md5)) {
                                        ((CacheResponse) t).setSign(md5);
                                    }
                                    cacheResponse.setCacheData(true);// 标记为缓存数据
                                    cacheResponse.setData(data);// 一并填入数据，代替服务器的data=null
                                } else {
                                    // When no usable entry exists, the sign is cleared before the
                                    // same remote Observable is subscribed again through a new
                                    // call, so the next request goes out without the stored sign.
                                    CacheClient.getInstance().removeSign(key);
                                    return loadRemoteWithCache(manager, key, expire, remote, type);
                                }
                            } catch (Exception e) {
                                // A read or cast failure is handled like a missing entry: the sign
                                // is cleared and the request is sent again.
                                e.printStackTrace();
                                CacheClient.getInstance().removeSign(key);
                                return loadRemoteWithCache(manager, key, expire, remote, type);
                            }
                        } else if ("__RemoteDataNotChange__".equals(cacheResponse.getCode())) {
                            // 不处理
                        } else if (cacheResponse.isSuccess()) {
                            // On success, the stored sign is attached unless both the sign is
                            // empty and the data is null; in that case the stored sign is dropped.
                            String md5 = CacheClient.getInstance().getSign(key);
                            if(!TextUtils.isEmpty(md5) || cacheResponse.getData() != null){
                            	cacheResponse.setSign(md5);
                            }else{
                            	CacheClient.getInstance().removeSign(key);//当服务器返回的data为null时，则不用保存md5值了
                            }
                        }

                        // 第二步：检测同步数据的返回结果
                        if (cacheResponse.getData() == null) {
                        	// Also reached for "__RemoteDataNotChange__" and for failed responses
                        	// without data. The sign is cleared, and a DataNullException carrying
                        	// the response is raised instead of saving.
                        	CacheClient.getInstance().removeSign(key);
                        	String msg = cacheResponse.getMessage();
                        	msg = TextUtils.isEmpty(msg) ? "special:response data is null!!!" : msg;
                            return Observable.error(new DataNullException(msg, t));// 此类异常不会保存缓存
                        }

                        // 第三步：写入缓存
                        return manager.save(key, t).map(new Function<Boolean, CacheResult<T>>() {
                                @Override
                                public CacheResult<T> apply(@NonNull Boolean aBoolean) {
                                    return new CacheResult<T>(false, t);
                                }
                            }).onErrorReturn(new Function<Throwable, CacheResult<T>>() {
                                @Override
                                public CacheResult<T> apply(@NonNull Throwable throwable) {
                                    return new CacheResult<T>(false, t);
                                }
                            });
                    } else {// 不是CacheResponse，清除md5值
                    	// A non-CacheResponse value clears the sign before failing, so the next
                    	// request carries no stale sign.
                    	CacheClient.getInstance().removeSign(key);
                        return Observable.error(new ServerException("server error!"));// 此类异常不会保存缓存
                    }
                }
            });
    }

    /**
     * 请求远程数据，与本地缓存比较，数据未变动则标记code，并写入缓存<br>
     */
    <T> Observable<CacheResult<T>> loadRemoteWithCacheCheck(CacheManager manager, final Type type, final String key, long expire,
    		Observable<T> fromRemote) {
    	// Compares each remote response with the cached entry and marks it
    	// "__RemoteDataNotChange__" when the two match, then saves and emits it.
    	return fromRemote.flatMap(new Function<T, ObservableSource<CacheResult<T>>>() {
				@Override
				public ObservableSource<CacheResult<T>> apply(@NonNull final T t) throws Exception {
					if (t instanceof  CacheResponse){
						CacheResponse response = (CacheResponse) t;
						Object data = response.getData();
						if (data == null) {
							String msg = response.getMessage();
							// This DataNullException carries only the message, not the response
							// object.
							return Observable.error(new DataNullException(TextUtils.isEmpty(msg) ? "remote: response data is null!" : msg));
						}

						try {
							// Only a cached entry that is successful and has non-null data is used
							// for the comparison.
							CacheResponse cache = (CacheResponse) manager.getDiskCache().loadSync(type, key, expire);
							if (cache != null && cache.isSuccess() && cache.getData() != null){
								Object cacheData = cache.getData();
								Gson gson = GsonUtils.getGson();
								// Both payloads are serialized with the same Gson, and equality is
								// decided on the JSON text; for example, equal field values give
								// identical strings, so the code is rewritten.
								String cacheText = gson.toJson(cacheData);
								String remoteText = gson.toJson(data);

								if (cacheText.equals(remoteText)){//数据没有变动，则标记code
									response.setCode("__RemoteDataNotChange__");
								}
							}
						}catch (Exception e){
							// Load and serialization failures are swallowed, so the response is
							// still saved and emitted, just not marked.
							e.printStackTrace();
						}

						// The response is saved whether or not it matched, and a save failure
						// still yields the non-cache result.
						return manager.save(key, t).map(new Function<Boolean, CacheResult<T>>() {
							@Override
							public CacheResult<T> apply(@NonNull  Boolean aBoolean) throws Exception {
								return new CacheResult<T>(false, t);
							}
						}).onErrorReturn(new Function<Throwable, CacheResult<T>>() {
							@Override
							public CacheResult<T> apply(@NonNull  Throwable throwable) throws Exception {
								return new CacheResult<T>(false, t);
							}
						});
					}else{
						return Observable.error(new ServerException("server error!"));
					}
				}
			});
	}
}
