// Unpacks each resolved AAR: its classes go to target/classes (test-scoped ones to target/test-aar-classes, which
// surefire adds),
// its res/ and manifest package go to aapt, which makes R and the resource package that Robolectric loads.
def target = new File(project.build.directory)
def base = project.basedir
def aarDir = new File(target, 'aars')
def resDirs = []
def packages = ['com.calveria.common']
project.artifacts.findAll { it.file != null && it.file.name.endsWith('.aar') }.sort { it.artifactId }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    def stamp = new File(dir, '.unpacked')
    def out = a.scope == 'test' ? new File(target, 'test-aar-classes') : new File(project.build.outputDirectory)
    def outStamp = new File(out, ".aar-${a.groupId}-${a.artifactId}-${a.version}")
    if (!stamp.exists()) {
        ant.unzip(src: a.file, dest: dir)
        stamp.text = a.file.name
    }
    if (!outStamp.exists()) {
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
        jars.findAll { it.name.endsWith('.jar') && it.exists() }.each { jar ->
            ant.unzip(src: jar, dest: out) { patternset { exclude(name: 'META-INF/**') } }
        }
        outStamp.text = a.file.name
    }
    def res = new File(dir, 'res')
    if (a.scope != 'test' && res.isDirectory() && res.list().length > 0) {
        resDirs << res
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}
def rOut = new File(target, 'generated-sources/r')
rOut.mkdirs()
def cmd = [project.properties['aapt'], 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-A', new File(base, 'src/main/assets').path,
        '-I', project.properties['framework.res'],
        '--extra-packages', packages.unique().join(':'),
        '-J', rOut.path, '-F', new File(target, 'resources.ap_').path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err)
}
